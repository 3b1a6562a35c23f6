/*
 * End-to-end Robolectric tests of the dashboard. They cover its first row, the hidden content ad,
 * opening the photo index, sharing, Up on a non-root screen, and the analytics session's start and
 * end. Analytics output is checked through log lines tagged Analytics.
 */
package com.mivorio.dev706873.app804690;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void listsTheGalleryAndOpensItsPhotoIndex() {
        MainDashboard dashboard = Robolectric.setupActivity(MainDashboard.class);
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.recycler);
        // RecyclerView creates its children only on layout, so the list is measured and laid out
        // by hand, leaving room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 320, 470);
        TextView entry = (TextView) list.getChildAt(0);
        assertEquals("Wallpapers", entry.getText().toString());
        // In the test environment the content ad container stays GONE.
        assertEquals(View.GONE, dashboard.findViewById(R.id.contentAdLayout).getVisibility());

        entry.performClick();
        // The activity is already recorded as started right after the click, so the launch ran at
        // once.
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Gallery153619.class.getName(), started.getComponent().getClassName());
        // Built with the started intent, as the dashboard would open it.
        Gallery153619 index = Robolectric.buildActivity(Gallery153619.class, started).setup().get();
        assertEquals("Wallpapers", index.getTitle().toString());
        assertEquals("Photo Index", index.getSupportActionBar().getSubtitle());
    }

    @Test
    public void shareItemSharesTheApp() {
        MainDashboard dashboard = Robolectric.setupActivity(MainDashboard.class);
        shadowOf(dashboard).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("market://details?id=com.mivorio.dev706873.app804690"));
    }

    @Test
    public void upFinishesANonRootScreen() {
        ActivityController<Gallery153619> controller = Robolectric.buildActivity(Gallery153619.class);
        // Set before setup so onCreate sees a non-root screen and turns Up on.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Gallery153619 index = controller.setup().get();
        assertTrue((index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // True because OptionsMenuHandler handles home by finishing.
        assertTrue(shadowOf(index).clickMenuItem(android.R.id.home));
        assertTrue(index.isFinishing());
        // only the root screen's finish ends the analytics session
        controller.destroy();
        // The session stays open because this screen is not the task root.
        assertTrue(AnalyticsHelper.isFlurryEnabled());
    }

    @Test
    public void launchStartsTheSessionAndEachScreenLogsItsPageView() {
        Robolectric.setupActivity(MainDashboard.class);
        // app_launch comes from the listener passed when the application starts its session.
        assertTrue(logged("event app_launch {package_name=com.mivorio.dev706873.app804690}"));
        assertTrue(logged("event page_view {package_name=com.mivorio.dev706873.app804690}"));

        ActivityController<MainDashboard> controller = Robolectric.buildActivity(MainDashboard.class).setup();
        // Finishing before destroy makes isFinishing and isTaskRoot both hold, so the session
        // ends.
        controller.get().finish();
        controller.destroy();
        assertFalse(AnalyticsHelper.isFlurryEnabled());
    }

    /**
     * True when any log line tagged Analytics equals the message exactly.
     */
    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
