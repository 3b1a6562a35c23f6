package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {

    /**
     * Starts the intent as the interstitial's follow-up action; with no interstitial available it
     * starts at once.
     */
    static void launch(final Activity activity, final Intent intent) {
        new InterstitialHelper().show(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
