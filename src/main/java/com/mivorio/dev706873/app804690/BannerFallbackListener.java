/*
 * Lets a banner network restart or advance the fallback chain.
 */
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.View;

public interface BannerFallbackListener {
    void resetFallbackIndex();

    void showNextFallback(Activity activity, View targetView);
}
