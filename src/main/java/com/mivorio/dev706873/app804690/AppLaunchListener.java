/*
 * Flurry session listener that, when a session starts, adds the package name as a session property
 * and logs an app_launch event carrying that value.
 */
package com.mivorio.dev706873.app804690;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements FlurryAgentListener {

    @Override
    public void onSessionStarted() {
        FlurryAgent.addSessionProperty("package_name","com.mivorio.dev706873.app804690");

        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name","com.mivorio.dev706873.app804690");

        FlurryAgent.logEvent("app_launch", params);
    }
}
