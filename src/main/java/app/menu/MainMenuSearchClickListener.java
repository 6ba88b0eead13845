/*
 * Opens search from a view click. It first logs the same event as the toolbar search item, but
 * only when analytics is enabled and its instance is non-null.
 */
package app.menu;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

import life.dobby.kimchi.feats.shared.MainMenuFeature;

public final class MainMenuSearchClickListener implements View.OnClickListener {
  public final MainMenuFeature feature;

  @Override
  public final void onClick(View view) {
    if (AnalyticsConfig.enabled) {
      FirebaseAnalytics firebaseAnalytics = AnalyticsConfig.firebaseAnalytics;
      if (firebaseAnalytics != null) {
        firebaseAnalytics.logEvent("home_menu_search_click", null);
      }
    }
    // Search opens whether or not the event was logged.
    MainMenuFeature.openSearch(this.feature);
  }

  public MainMenuSearchClickListener(MainMenuFeature mainMenuFeature) {
    this.feature = mainMenuFeature;
  }
}
