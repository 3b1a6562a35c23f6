/*
 * Coordinates banner ad networks kept in static fields. The three lifecycle methods pass an
 * Activity event to each network that has been created. showNextFallback advances a shared
 * fallback index to pick a network, links it to this manager as a fallback, and asks it to show in
 * a container found under the given view. All state is static, so every instance shares one index
 * and one set of networks. resetFallbackIndex returns the index to zero before a new round.
 */
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements BannerFallbackListener {
    private static final boolean debugEnabled = false;
    private static final boolean testMode = false;
    /**
     * With debugEnabled false this is Math.max(0, 9), which is 9, the last index the fallback loop
     * examines.
     */
    private static final int maxFallbackIndex = Math.max((debugEnabled ? 1 : 0), 9);
    private static boolean enabledFlag = false;
    /**
     * Each network field starts null, and the lifecycle methods skip a null field. In this class
     * only adNetworkE is ever assigned, and it is created lazily in showNextFallback.
     */
    private static PrimaryAdNetwork primaryNetwork = null;
    private static NoopNetworkA adNetworkA = null;
    private static AdNetworkB adNetworkB = null;
    private static AdNetworkC adNetworkC = null;
    private static AdNetworkD adNetworkD = null;
    private static AdNetworkE adNetworkE = null;
    private static NoopNetworkD adNetworkF = null;
    private static AdNetworkG adNetworkG = null;
    private static NoopNetworkC adNetworkH = null;
    private static NoopNetworkB adNetworkI = null;
    private static AdNetworkJ adNetworkJ = null;
    /**
     * Shared by all instances. Each showNextFallback call with a non-null view adds one, and
     * resetFallbackIndex sets it back to 0.
     */
    private static int mCurrentFallbackIndex = 0;
    private static int slotC = -1;
    private static int slotD = -1;
    private static int slotE = -1;
    private static int slotF = -1;
    private static int slotG = -1;
    private static int slotH = 0;
    private static int slotI = -1;
    private static int slotJ = -1;
    private static int slotK = -1;
    private static int slotL = -1;
    private static int slotM = -1;
    private static int slotN = -1;
    private static int slotO = -1;
    private static int slotP = -1;
    private static int slotQ = -1;
    private static int slotR = -1;
    private static int slotS = -1;
    private static int slotT = -1;
    private static int slotU = -1;
    private static int slotV = -1;
    private static int slotW = -1;
    private static int slotX = -1;

    static void clearHooks() {
    }

    static void initHooks() {
    }

    /**
     * Forwards the event in a fixed order, primary network first and then A through J, skipping
     * any network not yet created. onResume and onStart use the same order.
     */
    static void onPause(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onPause(activity);
        }
        if (adNetworkA != null) {
            adNetworkA.onPause(activity);
        }
        if (adNetworkB != null) {
            adNetworkB.onPause(activity);
        }
        if (adNetworkC != null) {
            adNetworkC.onPause(activity);
        }
        if (adNetworkD != null) {
            adNetworkD.onPause(activity);
        }
        if (adNetworkE != null) {
            adNetworkE.onPause(activity);
        }
        if (adNetworkF != null) {
            adNetworkF.onPause(activity);
        }
        if (adNetworkG != null) {
            adNetworkG.onPause(activity);
        }
        if (adNetworkH != null) {
            adNetworkH.onPause(activity);
        }
        if (adNetworkI != null) {
            adNetworkI.onPause(activity);
        }
        if (adNetworkJ != null) {
            adNetworkJ.onPause(activity);
        }
    }

    static void onResume(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onResume(activity);
        }
        if (adNetworkA != null) {
            adNetworkA.onResume(activity);
        }
        if (adNetworkB != null) {
            adNetworkB.onResume(activity);
        }
        if (adNetworkC != null) {
            adNetworkC.onResume(activity);
        }
        if (adNetworkD != null) {
            adNetworkD.onResume(activity);
        }
        if (adNetworkE != null) {
            adNetworkE.onResume(activity);
        }
        if (adNetworkF != null) {
            adNetworkF.onResume(activity);
        }
        if (adNetworkG != null) {
            adNetworkG.onResume(activity);
        }
        if (adNetworkH != null) {
            adNetworkH.onResume(activity);
        }
        if (adNetworkI != null) {
            adNetworkI.onResume(activity);
        }
        if (adNetworkJ != null) {
            adNetworkJ.onResume(activity);
        }
    }

    static void onStart(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onStart(activity);
        }
        if (adNetworkA != null) {
            adNetworkA.onStart(activity);
        }
        if (adNetworkB != null) {
            adNetworkB.onStart(activity);
        }
        if (adNetworkC != null) {
            adNetworkC.onStart(activity);
        }
        if (adNetworkD != null) {
            adNetworkD.onStart(activity);
        }
        if (adNetworkE != null) {
            adNetworkE.onStart(activity);
        }
        if (adNetworkF != null) {
            adNetworkF.onStart(activity);
        }
        if (adNetworkG != null) {
            adNetworkG.onStart(activity);
        }
        if (adNetworkH != null) {
            adNetworkH.onStart(activity);
        }
        if (adNetworkI != null) {
            adNetworkI.onStart(activity);
        }
        if (adNetworkJ != null) {
            adNetworkJ.onStart(activity);
        }
    }

    static void releaseHooks() {
    }

    @Override
    public void resetFallbackIndex() {
        mCurrentFallbackIndex = 0;
    }

    @Override
    public void showNextFallback(Activity activity, View targetView) {
        BannerNetwork nextFallback = null;
        // A null view ends the call at once and leaves the index unchanged.
        if (targetView != null) {
            // The index is advanced and stored before the search, so a call that picks nothing
            // still moves past that slot. For example, from 0 the search starts at 1 and counts up
            // to maxFallbackIndex, 9, leaving i at 10.
            int i = mCurrentFallbackIndex + 1;
            mCurrentFallbackIndex = i;
            // Only the debug network occupies a fallback slot; all other indexes are skipped
            while (i <= maxFallbackIndex) {

                if (debugEnabled && i == -1) {
                    mCurrentFallbackIndex = i;
                    // Reuses an AdNetworkE created earlier or creates one, and keeps it in the
                    // static field so later lifecycle calls reach it.
                    nextFallback = adNetworkE != null ? adNetworkE : (adNetworkE = new AdNetworkE());
                    break;
                } else {
                    i++;
                }
            }
            if (nextFallback != null) {
                // The chosen network gets this manager as its listener and the fallback flag
                // before it is asked to show.
                nextFallback.fallbackListener = this;
                nextFallback.isFallback = true;
            }

            if (nextFallback != null) {
                // The container is looked up under targetView by the network's priority value. If
                // none is found nothing is shown, and the result of canShow is not used.
                View bannerContainer = ViewUtils.findView(targetView, nextFallback.getPriority());
                if (bannerContainer != null) {
                    nextFallback.canShow(activity, bannerContainer);
                }
            }

        }
    }
}
