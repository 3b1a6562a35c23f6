package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad network that can fill a banner container. A network used as a fallback reports back to
 * its fallbackListener.
 */
public abstract class BannerNetwork {
    BannerFallbackListener fallbackListener;
    boolean isFallback;

    protected abstract boolean isAvailable();

    protected abstract boolean canShow(Activity activity, View targetView);

    public abstract boolean showBanner(Activity activity, ViewGroup bannerContainer, int visibility);

    protected abstract int getPriority();

    void onPause(Activity activity) {
    }

    void onResume(Activity activity) {
    }

    void onStart(Activity activity) {
    }
}
