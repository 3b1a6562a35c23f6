/*
 * Runnable that starts a stored Animation on a view, holding the view only through a weak
 * reference.
 */
package com.mivorio.dev706873.app804690;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(final View targetView, final Animation targetAnimation) {
        viewRef = new WeakReference<View>(targetView);
        animation = targetAnimation;
    }
    @Override
    public final void run() {
        final View v = viewRef.get();
        // Skips if the view was collected, no animation was given, or the view is GONE. An
        // INVISIBLE view still animates.
        if ( v != null && animation != null && v.getVisibility() != View.GONE) {
            v.startAnimation(animation);
        }
    }
}
