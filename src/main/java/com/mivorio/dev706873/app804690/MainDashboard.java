package com.mivorio.dev706873.app804690;

/**
 * The launcher: the dashboard of the app's sections, with its action bar and a content ad.
 */
public class MainDashboard extends DashboardActivity {

    @Override
    protected boolean isContentAdEnabled() {
        return true;
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    @Override
    public String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
