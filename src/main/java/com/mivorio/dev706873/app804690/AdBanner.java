/*
 * Fills an ad container on a screen. It hides the container, then asks the primary network for a
 * banner; if that network is unavailable or declines, it resets the fallback chain and starts it
 * from the first fallback. The last activity, container and placement are kept in static fields so
 * refresh() can repeat the same request later. Screens that are MivorioActivity can opt out
 * through shouldShowAds and isBannerRequired, while any other activity always gets a request.
 */
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * Fills a screen's ad container. The container stays GONE when the screen turns ads off or no
 * network fills it.
 */
final class AdBanner {
    /**
     * Weak so a remembered screen and its container can still be collected once destroyed;
     * refresh() then finds null and does nothing.
     */
    private static WeakReference<Activity> lastActivity;
    private static WeakReference<LinearLayout> lastContainer;
    private static AdSettings.Placement lastPlacement;

    static void show(Activity activity, LinearLayout container) {
        show(activity, container, AdSettings.Placement.BANNER);
    }

    static void loadContentAd(Activity activity, LinearLayout container) {
        show(activity, container, AdSettings.Placement.CONTENT);
    }

    static void show(Activity activity, LinearLayout container, AdSettings.Placement placement) {
        // Returns before anything is remembered, so refresh() keeps targeting the previous
        // container.
        if (container == null) {
            return;
        }
        lastActivity = new WeakReference<Activity>(activity);
        lastContainer = new WeakReference<LinearLayout>(container);
        lastPlacement = placement;
        // Hidden before any check, so an opted-out screen or an unfilled request leaves it GONE.
        container.setVisibility(View.GONE);
        // Activities that are not MivorioActivity skip the opt-out check.
        if (activity instanceof MivorioActivity) {
            MivorioActivity screen = (MivorioActivity) activity;
            if (!screen.shouldShowAds() || !screen.isBannerRequired()) {
                return;
            }
        }
        PrimaryAdNetwork network = new PrimaryAdNetwork();
        network.fallbackListener = new AdFallbackManager();
        // The primary network is handed VISIBLE as the visibility to apply when it fills; the
        // banner impression is tracked only on that success.
        if (network.isAvailable() && network.showBanner(activity, container, View.VISIBLE)) {
            AnalyticsHelper.trackBannerAd();
        } else {
            // Each new chain starts from the first fallback, not from where the previous request
            // stopped.
            network.fallbackListener.resetFallbackIndex();
            network.fallbackListener.showNextFallback(activity, container);
        }
    }

    /** Shows again in the last container, while its screen is alive. */
    static void refresh() {
        Activity activity = lastActivity == null ? null : lastActivity.get();
        LinearLayout container = lastContainer == null ? null : lastContainer.get();
        // A finishing screen is skipped even while its objects are still reachable.
        if (activity != null && container != null && !activity.isFinishing()) {
            show(activity, container, lastPlacement);
        }
    }
}
