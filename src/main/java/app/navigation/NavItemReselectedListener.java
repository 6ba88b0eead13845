/*
 * Handles a tap on the bottom navigation item that is already selected. If the tab navigator's
 * current fragment is an ActionCallback, its run is called; any other fragment is left alone.
 */
package app.navigation;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.menu.ActionCallback;

import d.a.a.nav.TabNavigator;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.feats.main.MainActivity;

public final class NavItemReselectedListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final MainActivity activity;

    public NavItemReselectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "<anonymous parameter 0>");
        // A null navigationController falls through to Kotlin's uninitialized-property exception
        // below, so the throw null after it is never reached.
        TabNavigator tabNavigator = this.activity.navigationController;
        if (tabNavigator != null) {
            Fragment currentFragment = tabNavigator.getCurrentFragment();
            if (currentFragment instanceof ActionCallback) {
                ((ActionCallback) currentFragment).run();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
        throw null;
    }
}
