/*
 * Base for interstitial ad helpers. Subclasses report availability, loading state and an
 * AdActionTiming value through getAdState. show stores a follow-up action and runs it at once or
 * later from onAdShown or onAdFailed, depending on that timing, calling AdBanner.refresh at each
 * of these points. Static fields hold an app context and audio state that AudioServiceReceiver
 * updates.
 */
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    protected abstract boolean isAvailable();
    protected abstract boolean isReadyToShow(Activity activity);
    protected abstract void loadAd();
    protected void onClosed() {
    }
    protected abstract int getAdState();
    protected abstract boolean isLoaded();

    boolean enabled = true;

    static boolean awaitingAudio;
    static AudioServiceReceiver audioReceiver;
    static AudioItem currentAudio;

    /**
     * Holds at most one action; each show call replaces any action still waiting.
     */
    private Runnable pendingAction;
    /**
     * Cleared before running, so each action runs at most once even if several triggers fire,
     * and an action that the running one queues through show stays pending.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        }
    }

    protected final void onAdShown() {
        // ON_SHOWN and ON_FINISHED both run the action once the ad has shown. Only ON_FINISHED
        // also runs it on failure, so under ON_SHOWN a failed ad leaves the action pending.
        if (getAdState() == AdActionTiming.ON_SHOWN || getAdState() == AdActionTiming.ON_FINISHED) {
            runPendingAction();
        }
        AdBanner.refresh();
    }

    protected final void onAdFailed() {
        if (getAdState() == AdActionTiming.ON_FINISHED) {
            runPendingAction();
        }
        AdBanner.refresh();
    }

    static Context appContext;

    /**
     * BEFORE runs the action before any ad. An unavailable ad or ON_REQUEST runs it immediately.
     * Otherwise it waits for onAdShown or onAdFailed. For example, under ON_FINISHED with an ad
     * available, nothing runs here and true is returned.
     */
    public final boolean show(Runnable afterAd) {
        pendingAction = afterAd;
        if (getAdState() == AdActionTiming.BEFORE) {
            runPendingAction();
            AdBanner.refresh();
        }
        boolean showAd = isAvailable();
        if (!showAd || getAdState() == AdActionTiming.ON_REQUEST) {
            runPendingAction();
            AdBanner.refresh();
        }
        return showAd;
    }


    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"".equals(intent.getAction())) return;

            String statusString = intent.getStringExtra("");
            AudioPlayer.PlaybackState status = AudioPlayer.PlaybackState.valueOf(statusString);

            // Only a Paused status while awaitingAudio is set stores the intent's parcelable as
            // currentAudio and clears the flag, so just the first pause after the flag is raised
            // is captured.
            switch (status) {
                case Paused: {
                    if (awaitingAudio) {
                        currentAudio = intent.getParcelableExtra("");
                        awaitingAudio = false;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
