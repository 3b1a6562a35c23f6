package com.mivorio.dev706873.app804690;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements com.flurry.android.b {

    @Override
    public void a() {
        // The package name is passed here on its own and again inside the app_launch parameters
        // below.
        com.flurry.android.a.a("package_name","com.mivorio.dev706873.app804690");

        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name","com.mivorio.dev706873.app804690");

        com.flurry.android.a.a("app_launch", params);
    }
}
