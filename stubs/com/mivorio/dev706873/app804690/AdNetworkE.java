// Stand-in for an ad network's SDK, which is not rebuilt here: never available, shows nothing.
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class AdNetworkE extends BannerNetwork {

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
        return 5;
    }
}
