// Stand-in base for the ad networks' SDKs, which are not rebuilt here: never available, shows
// nothing; each network keeps its own priority.
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

abstract class UnavailableNetwork extends BannerNetwork {
    private final int priority;

    UnavailableNetwork(int priority) {
        this.priority = priority;
    }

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
        return priority;
    }
}
