/*
 * Keeps the application context in a static field for helpers such as FeatureCheck and
 * WallpaperSupport, and starts the analytics session at process start.
 */
package com.mivorio.dev706873.app804690;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;

public class MivorioApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The listener logs app_launch once the analytics session has started.
        FlurryAgent.onStartSession(this, new AppLaunchListener());
    }
}
