/*
 * Device checks for wallpaper support, and a share chooser for the app. Both wallpaper checks read
 * the WallpaperManager of the application context, so MivorioApplication.onCreate must have run
 * first. Below API 23 and API 24 respectively they return false without asking the manager.
 */
package com.mivorio.dev706873.app804690;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class FeatureCheck {

    static boolean isWallpaperUnsupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !wallpaperManager().isWallpaperSupported();
    }

    static boolean isRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !wallpaperManager().isSetWallpaperAllowed();
    }

    /** A chooser sharing the app: its name and its store address. */
    static Intent createShareIntent(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, appName);
        send.putExtra(Intent.EXTRA_TEXT, appName + " market://details?id=" + context.getPackageName());
        return Intent.createChooser(send, context.getString(R.string.share_using));
    }

    private static WallpaperManager wallpaperManager() {
        return WallpaperManager.getInstance(MivorioApplication.getAppContext());
    }
}
