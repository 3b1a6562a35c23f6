package com.mivorio.dev706873.app804690;

import java.util.HashMap;
import java.util.Map;

final public class AnalyticsHelper {
    public static void endSession() {
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    public static boolean isFlurryEnabled() {
        return com.flurry.android.a.a();
    }

    public static void trackBannerAd() {
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            // Every event carries the package name as a parameter.
            params.put("package_name", "com.mivorio.dev706873.app804690" );
            com.flurry.android.a.a("banner_ad", params);
        }
    }

    public static void trackPageView(String activityType) {
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev706873.app804690" );
            // A null or empty activityType is left out, not sent as a blank value.
            if (activityType != null && !activityType.equals("")) {
                params.put("activity_type", activityType);
            }
            com.flurry.android.a.a("page_view", params);
        }
    }
}
