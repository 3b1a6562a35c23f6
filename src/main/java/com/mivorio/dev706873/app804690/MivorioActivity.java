/*
 * Base screen. onCreate applies the theme and optional fullscreen flag before super.onCreate, then
 * inflates the layout, sets title and subtitle, and enables Up unless the screen is the task root.
 * Subclasses shape a screen by overriding the hooks; by default a screen shows ads and a banner.
 * Lifecycle callbacks are forwarded to AdFallbackManager, each resume logs a page view, and a
 * finishing root screen ends the analytics session. Options items go to OptionsMenuHandler before
 * the framework.
 */
package com.mivorio.dev706873.app804690;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;

/**
 * Base of every screen: theme, window, layout, title and subtitle from the hooks below, Up on
 * screens that are not the task root, ad lifecycle and page-view tracking.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /** Mode "none" turns the rating prompt off; any other mode turns it on. */
    public static class RatingPrompt {
        public boolean shouldShow(Activity activity, String mode) {
            // Comparing from the constant means a null mode counts as not "none", so it turns the
            // prompt on.
            return !"none".equals(mode);
        }
    }

    /** Mode "none" turns the banner off; any other mode turns it on. */
    public static class BannerHelper {
        public boolean isEnabled(Activity activity, String mode) {
            // As above: a null mode turns the banner on.
            return !"none".equals(mode);
        }
    }

    protected abstract String getTitleText();

    /**
     * Entries are relative to the application package; OptionsMenuHandler and
     * MivorioRecyclerActivity prefix each with getPackageName() and a dot.
     */
    public abstract String[] getActivityClassNames();

    protected String getSubtitle() {
        return null;
    }

    protected String getScreenName() {
        return null;
    }

    protected boolean shouldShowAds() {
        return true;
    }

    protected boolean isBannerRequired() {
        return true;
    }

    protected boolean showRatingPrompt() {
        return false;
    }

    protected void registerLinks() {
    }

    protected boolean isFullscreenEnabled() {
        return false;
    }

    protected int getThemeResource() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected void inflateLayout() {
    }

    protected void setContentLayout() {
    }

    /**
     * onCreate here calls neither this nor setContentLayout; only inflateLayout is called.
     */
    protected void setupLayout() {
        setContentLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and window flag must be set before super.onCreate builds the window.
        setTheme(getThemeResource());
        if (isFullscreenEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        // Runs after super so subclasses can call setContentView; MivorioRecyclerActivity looks up
        // its list right after.
        inflateLayout();
        setTitle(getTitleText());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(getSubtitle());
            // Up appears only when other screens lie below this one in the task;
            // OptionsMenuHandler finishes the screen when Up is pressed.
            actionBar.setDisplayHomeAsUpEnabled(!isTaskRoot());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdFallbackManager.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdFallbackManager.onResume(this);
        AnalyticsHelper.trackPageView(getScreenName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdFallbackManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A non-root screen's destroy, or a root destroyed without finishing, keeps the session
        // open, as DashboardTest checks.
        if (isFinishing() && isTaskRoot()) {
            AnalyticsHelper.endSession();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the handler leaves unhandled fall through to the framework.
        return OptionsMenuHandler.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
