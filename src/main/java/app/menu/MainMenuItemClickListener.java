/*
 * Routes main toolbar menu selections. More apps and timer each open their dialog, and search
 * opens the search screen. Before acting, each of these three logs its own analytics event, but
 * only when analytics is enabled and an analytics instance exists. Every click, known or not, is
 * reported as handled.
 */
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

public final class MainMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
  public final MainMenuFeature feature;

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    Intrinsics.checkNotNullExpressionValue(menuItem, "item");
    int itemId = menuItem.getItemId();
    if (itemId == R.id.action_more_apps) {
      if (AnalyticsConfig.enabled) {
        FirebaseAnalytics firebaseAnalytics = AnalyticsConfig.firebaseAnalytics;
        // A null analytics instance only skips the event; the dialog still opens.
        if (firebaseAnalytics != null) {
          firebaseAnalytics.logEvent("home_menu_more_apps_click", null);
        }
      }
      this.feature.navController.onDialogShown(new MoreAppsDialogFragment(), null);
    } else if (itemId != R.id.action_search) {
      if (itemId == R.id.action_timer) {
        if (AnalyticsConfig.enabled) {
          FirebaseAnalytics firebaseAnalytics2 = AnalyticsConfig.firebaseAnalytics;
          if (firebaseAnalytics2 != null) {
            firebaseAnalytics2.logEvent("home_menu_timer_click", null);
          }
        }
        this.feature.navController.onDialogShown(new TimerDialogFragment(), null);
      }
    } else {
      if (AnalyticsConfig.enabled) {
        FirebaseAnalytics firebaseAnalytics3 = AnalyticsConfig.firebaseAnalytics;
        if (firebaseAnalytics3 != null) {
          firebaseAnalytics3.logEvent("home_menu_search_click", null);
        }
      }
      MainMenuFeature.openSearch(this.feature);
    }
    // Returning true even for unknown ids marks every menu click as consumed.
    return true;
  }

  public MainMenuItemClickListener(MainMenuFeature mainMenuFeature) {
    this.feature = mainMenuFeature;
  }
}
