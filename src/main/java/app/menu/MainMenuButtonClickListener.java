/*
 * Resets navigation on the feature's navigation controller whenever the bound view is clicked; the
 * clicked view is ignored.
 */
package app.menu;

import android.view.View;

import life.dobby.kimchi.feats.shared.MainMenuFeature;

public final class MainMenuButtonClickListener implements View.OnClickListener {
  public final MainMenuFeature feature;

  @Override
  public final void onClick(View view) {
    this.feature.navController.onNavigationReset();
  }

  public MainMenuButtonClickListener(MainMenuFeature mainMenuFeature) {
    this.feature = mainMenuFeature;
  }
}
