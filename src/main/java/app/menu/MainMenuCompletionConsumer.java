/*
 * An Rx consumer that refreshes the feature's sleep timer for each emitted item. The cast throws
 * if an item is not a Unit.
 */
package app.menu;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import life.dobby.kimchi.feats.shared.MainMenuFeature;

public final class MainMenuCompletionConsumer<T> implements Consumer<Object> {
  public final MainMenuFeature feature;

  @Override
  public final void accept(Object obj) {
    Unit unit = (Unit) obj;
    this.feature.refreshSleepTimer();
  }

  public MainMenuCompletionConsumer(MainMenuFeature mainMenuFeature) {
    this.feature = mainMenuFeature;
  }
}
