/*
 * BannerNetwork stub whose overrides report nothing: isAvailable, canShow and showBanner return
 * false, and getPriority returns 0. AdFallbackManager keeps one in its adNetworkH field and
 * forwards lifecycle calls to it once set.
 */
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopNetworkC extends BannerNetwork {


    @Override
    protected boolean isAvailable() {
        return false;
    }
    @Override
    protected boolean canShow(Activity activity, View targetView) {
        return false;
    }
    @Override
    public boolean showBanner(Activity activity, ViewGroup bannerContainer, int visibility) {
        return false;
    }

    @Override
    protected int getPriority() {
        return 0;
    }
}
