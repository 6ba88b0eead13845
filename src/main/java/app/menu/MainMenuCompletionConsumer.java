package app.menu;

import l.o;

import life.dobby.kimchi.feats.shared.MainMenuFeature;

public final class MainMenuCompletionConsumer<T> implements b0.a.k.d_2 {
  public final MainMenuFeature feature;

  @Override
  public final void a(Object obj) {
    // Each emission only refreshes the sleep timer. The value is cast but never used.
    o unit = (o) obj;
    this.feature.refreshSleepTimer2();
  }

  public MainMenuCompletionConsumer(MainMenuFeature mainMenuFeature) {
    this.feature = mainMenuFeature;
  }
}
