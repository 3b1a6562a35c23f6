// Stand-in for the interstitial ad network's SDK, which is not rebuilt here: never available, so
// a caller's follow-up action runs at once.
package com.mivorio.dev706873.app804690;

import android.app.Activity;

final class InterstitialHelper extends InterstitialHelperBase {

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean isReadyToShow(Activity activity) {
        return false;
    }

    @Override
    protected void loadAd() {
    }

    @Override
    protected int getAdState() {
        return AdActionTiming.ON_FINISHED;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }
}
