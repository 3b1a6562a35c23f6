package com.mivorio.dev706873.app804690;

import android.app.Application;
import android.content.Context;

public class MivorioApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The listener logs app_launch once the analytics session has started.
        com.flurry.android.a.a(this, new AppLaunchListener());
    }
}
