/*
 * Robolectric tests of the ad and analytics helpers. They check when an interstitial runs its
 * follow-up action, how the fallback index advances and resets, that AnimationStarter skips GONE
 * views, and that an empty screen name leaves the activity type out of the page-view event. They
 * also check that Glide, configured from the manifest, decodes in ARGB_8888. Private static fields
 * and methods are reached through ReflectionHelpers, and log lines are matched through
 * DashboardTest.logged.
 */
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {

    /** An interstitial whose availability and timing a test sets. */
    private static final class Interstitial extends InterstitialHelperBase {
        /**
         * Availability, readiness and loaded state all follow this one flag.
         */
        final boolean available;
        /**
         * Returned as the ad state, which decides when the follow-up runs.
         */
        final int state;

        Interstitial(boolean available, int state) {
            this.available = available;
            this.state = state;
        }

        @Override protected boolean isAvailable() { return available; }
        @Override protected boolean isReadyToShow(Activity activity) { return available; }
        @Override protected void loadAd() { }
        @Override protected int getAdState() { return state; }
        @Override protected boolean isLoaded() { return available; }
    }

    /** Runs the follow-up through the interstitial and says after which step it ran, once. */
    private static List<String> followUp(boolean available, int state) {
        final List<String> ran = new ArrayList<String>();
        // A one-element array so the Runnable sees each step change.
        final String[] step = {"show"};
        Interstitial ad = new Interstitial(available, state);
        ad.show(new Runnable() {
            @Override
            public void run() {
                ran.add(step[0]);
            }
        });
        // The step is renamed before each callback, so the recorded name tells which call ran the
        // action.
        step[0] = "shown";
        ad.onAdShown();
        step[0] = "failed";
        ad.onAdFailed();
        return ran;
    }

    @Test
    public void interstitialRunsTheFollowUpOnceAtTheTimingItsStateNames() {
        // BEFORE and ON_REQUEST run during show; ON_SHOWN and ON_FINISHED wait for onAdShown. Each
        // list holds one entry, so no later callback runs the action again.
        assertEquals("[show]", followUp(true, AdActionTiming.BEFORE).toString());
        assertEquals("[show]", followUp(true, AdActionTiming.ON_REQUEST).toString());
        assertEquals("[shown]", followUp(true, AdActionTiming.ON_SHOWN).toString());
        assertEquals("[shown]", followUp(true, AdActionTiming.ON_FINISHED).toString());
        // With no ad available the action runs in show, whatever the state.
        assertEquals("[show]", followUp(false, AdActionTiming.ON_SHOWN).toString());
    }

    @Test
    public void fallbackIndexMovesOnPerViewAndResets() {
        Activity activity = Robolectric.setupActivity(MainDashboard.class);
        AdFallbackManager manager = new AdFallbackManager();
        // The index is static, so it is reset first to keep earlier tests from shifting the count.
        manager.resetFallbackIndex();
        View view = new FrameLayout(activity);
        manager.showNextFallback(activity, view);
        manager.showNextFallback(activity, view);
        // A null view leaves the index alone: two views move it to 2.
        manager.showNextFallback(activity, null);
        assertEquals(2, (int) ReflectionHelpers.getStaticField(AdFallbackManager.class, "mCurrentFallbackIndex"));
        manager.resetFallbackIndex();
        // Reset returns it to 0.
        assertEquals(0, (int) ReflectionHelpers.getStaticField(AdFallbackManager.class, "mCurrentFallbackIndex"));
    }

    @Test
    public void animationStarterSkipsAGoneView() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setVisibility(View.GONE);
        // A GONE view gets no animation.
        new AnimationStarter(view, new AlphaAnimation(0, 1)).run();
        assertNull(view.getAnimation());
        view.setVisibility(View.INVISIBLE);
        // An INVISIBLE view is still animated; only GONE is skipped.
        new AnimationStarter(view, new AlphaAnimation(0, 1)).run();
        assertNotNull(view.getAnimation());
    }

    @Test
    public void anEmptyActivityTypeIsLeftOut() {
        AnalyticsHelper.trackPageView("");
        // With an empty name, the event's only parameter is package_name.
        assertTrue(DashboardTest.logged("event page_view {package_name=com.mivorio.dev706873.app804690}"));
    }

    @Test
    public void theGlideModuleFromTheManifestDecodesArgb8888() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // getDecodeFormat is called by reflection.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.callInstanceMethod(glide, "getDecodeFormat"));
    }
}
