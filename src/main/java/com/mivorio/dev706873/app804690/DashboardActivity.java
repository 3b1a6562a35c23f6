/*
 * Base screen for dashboard activities built on MivorioRecyclerActivity. On creation it either
 * hides the action bar or finds this activity's position among the names from
 * getDashboardActivityNames. It then loads a content ad into the layout when the subclass enables
 * it, and refreshes the banner. The options menu inflates the dashboard menu and adds a share
 * action. Share opens a share intent, and every other item goes to OptionsMenuHandler and then to
 * super. Subclasses decide, through the two abstract methods, whether the action bar is hidden and
 * whether the content ad is shown.
 */
package com.mivorio.dev706873.app804690;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity {

    private ImageView backgroundImage;
    /**
     * Index into getDashboardActivityNames for this activity, or -1 when there is no match. It is
     * only computed when the action bar is not hidden.
     */
    int matchedIndex = -1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (shouldHideActionBar()) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }

        } else if (matchedIndex == -1) {
            // Find the position of this activity among the dashboard activities
            String[] dashActivities = getDashboardActivityNames();
            // Each short name is prefixed with the package plus a dot and compared to the full
            // class name, so package "com.x" and entry "Home" match only a class named
            // "com.x.Home".
            String curActivity = getClass().getName();
            String pkg = getPackageName() + ".";

            matchedIndex = -1;
            int loopMax = dashActivities.length;
            for (int i = 0; i < loopMax; i++) {
                String tempStr = pkg + dashActivities[i];
                if (curActivity.equals(tempStr)) {
                    matchedIndex = i;
                    break;
                }
            }
        }

        if (isContentAdEnabled()) {
            // When isContentAdEnabled returns true, the subclass layout must contain a
            // LinearLayout with this id, since the view is cast and handed to AdBanner.
            LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
            AdBanner.loadContentAd(this, contentAdLayout);
        }
        AdBanner.refresh();
    }

    protected abstract boolean isContentAdEnabled();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // The share item is added in code with id R.id.share, which is the id
        // onOptionsItemSelected checks for to launch the share intent.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.share:
                startActivity(FeatureCheck.createShareIntent(this));
                result = true;
                break;
            default:
                // Because of short-circuit evaluation, super only sees the item when
                // OptionsMenuHandler returns false.
                result = OptionsMenuHandler.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected abstract boolean shouldHideActionBar();
}
