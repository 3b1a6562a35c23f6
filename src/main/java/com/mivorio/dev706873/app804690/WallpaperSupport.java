package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.content.Intent;

/**
 * What the device offers for setting a wallpaper. Each check is written once; its second name
 * calls the first.
 */
final class WallpaperSupport {

    /** An activity takes ACTION_ATTACH_DATA for images. */
    static boolean supportsAttachData() {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setType("image/*");
        return resolves(intent);
    }

    static boolean isChooserSupported() {
        return supportsAttachData();
    }

    /** An activity takes ACTION_SET_WALLPAPER. */
    static boolean hasFallbackActivity() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static boolean hasAlternative() {
        return hasFallbackActivity();
    }

    static void startFallbackActivity(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }

    static void openAlternative(Activity activity) {
        startFallbackActivity(activity);
    }

    private static boolean resolves(Intent intent) {
        return !MivorioApplication.getAppContext().getPackageManager()
                .queryIntentActivities(intent, 0).isEmpty();
    }
}
