package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.MenuItem;

final class OptionsMenuHandler {

    /**
     * Position of the activity's class among its getActivityClassNames(), matched as
     * DashboardActivity matches; -1 when absent.
     */
    static int getGalleryId(Activity activity) {
        String[] names = ((MivorioActivity) activity).getActivityClassNames();
        String className = activity.getClass().getName();
        for (int i = 0; i < names.length; i++) {
            if (className.equals(activity.getPackageName() + "." + names[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Up finishes the screen; every other item is left to the caller. */
    static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
