/*
 * Handles a tap on a bottom navigation item. It logs an analytics event named for the item, then
 * either opens the browser or selects a tab in the main activity. The activity's suppressTabSync
 * flag is true while this switch runs and is set back to false afterwards. The returned flag tells
 * the bottom navigation whether to mark the tapped item as selected.
 */
package app.navigation;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.main.MainActivity;

public final class NavItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavItemSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Raised before any tab change and lowered once the branch below has finished.
        this.activity.suppressTabSync = true;
        boolean z2 = true;
        // Tab indexes: files selects 1, settings selects 3, and any other item selects 0.
        if (menuItem.getItemId() == R.id.action_browser) {
            if (AnalyticsConfig.enabled) {
                FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("bottom_nav_browser", null);
                }
            }
            this.activity.openBrowser(null);
            // The browser is opened rather than selected as a tab, so false keeps the bottom bar
            // from marking the browser item as selected.
            z2 = false;
        } else if (menuItem.getItemId() == R.id.action_files) {
            if (AnalyticsConfig.enabled) {
                FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("bottom_nav_folders", null);
                }
            }
            MainActivity.selectTab(this.activity, 1);
        } else if (menuItem.getItemId() == R.id.action_settings) {
            if (AnalyticsConfig.enabled) {
                FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("bottom_nav_settings", null);
                }
            }
            MainActivity.selectTab(this.activity, 3);
        } else {
            // Every id other than browser, files and settings lands here; it is logged as home and
            // selects tab 0.
            if (AnalyticsConfig.enabled) {
                FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("bottom_nav_home", null);
                }
            }
            MainActivity.selectTab(this.activity, 0);
        }
        // Reached after every branch, so the flag is false again before the result is returned.
        this.activity.suppressTabSync = false;
        return z2;
    }
}
