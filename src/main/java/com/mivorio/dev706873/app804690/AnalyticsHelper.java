/*
 * Static helpers that report to Flurry only while a Flurry session is active, attaching the app's
 * package name to each event as package_name.
 */
package com.mivorio.dev706873.app804690;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final public class AnalyticsHelper {
    public static void endSession() {
        if (FlurryAgent.isSessionActive()) {
            FlurryAgent.onEndSession();
        }
    }

    public static boolean isFlurryEnabled() {
        return FlurryAgent.isSessionActive();
    }

    public static void trackBannerAd() {
        if (FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706873.app804690" );
            FlurryAgent.logEvent("banner_ad", params);
        }
    }

    public static void trackPageView(String activityType) {
        if (FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706873.app804690" );
            // A null or empty activityType is left out of the parameters, and page_view is still
            // logged without it.
            if (activityType != null && !activityType.equals("")) {
                params.put("activity_type", activityType);
            }
            FlurryAgent.logEvent("page_view", params);
        }
    }
}
