package app.menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.moreapps.MoreAppsDialogFragment;
import life.dobby.kimchi.feats.shared.MainMenuFeature;
import life.dobby.kimchi.feats.timer.TimerDialogFragment;

/**
 * Routes toolbar clicks by item id. Each known item logs its own analytics event before acting.
 * Every click, known or not, returns true.
 */
public final class MainMenuItemClickListener implements Toolbar.f {
  public final MainMenuFeature feature;

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    Intrinsics.checkNotNullExpressionValue(menuItem, "item");
    int itemId = menuItem.getItemId();
    if (itemId == R.id.action_more_apps) {
      // Logging needs both the enabled flag and a non-null analytics instance. Navigation happens
      // either way.
      if (AnalyticsConfig.enabled) {
        FirebaseAnalytics firebaseAnalytics = AnalyticsConfig.analytics;
        if (firebaseAnalytics != null) {
          firebaseAnalytics.a_4.d(null, "home_menu_more_apps_click", null, false, true, null);
        }
      }
      l.a.a.a.y0.m.o1.c.N0(this.feature.navController, new MoreAppsDialogFragment(), null, 2, null);
    } else if (itemId != R.id.action_search) {
      if (itemId == R.id.action_timer) {
        if (AnalyticsConfig.enabled) {
          FirebaseAnalytics firebaseAnalytics2 = AnalyticsConfig.analytics;
          if (firebaseAnalytics2 != null) {
            firebaseAnalytics2.a_4.d(null, "home_menu_timer_click", null, false, true, null);
          }
        }
        l.a.a.a.y0.m.o1.c.N0(this.feature.navController, new TimerDialogFragment(), null, 2, null);
      }
    } else {
      if (AnalyticsConfig.enabled) {
        FirebaseAnalytics firebaseAnalytics3 = AnalyticsConfig.analytics;
        if (firebaseAnalytics3 != null) {
          firebaseAnalytics3.a_4.d(null, "home_menu_search_click", null, false, true, null);
        }
      }
      MainMenuFeature.openSearch(this.feature);
    }
    return true;
  }

  public MainMenuItemClickListener(MainMenuFeature mainMenuFeature) {
    this.feature = mainMenuFeature;
  }
}
