/*
 * Starts history clearing from the settings screen. It takes the fragment's view model from its
 * lazy holder and hands it to the clear-history coroutine launcher.
 */
package app.settings2;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.settings.SettingsFragment;

public final class SettingsStateLaunchLambda extends Lambda<Unit> implements Function0<Unit> {
  public final SettingsFragment fragment;

  @Override
  public final Unit invoke() {
    SettingsViewModel viewModel = fragment.viewModelLazy.getValue();
    // A null view model throws NullPointerException here, before any coroutine is launched.
    Objects.requireNonNull(viewModel);
    ClearHistoryCoroutineKt.launchClearHistory(viewModel);
    return Unit.INSTANCE;
  }

  public SettingsStateLaunchLambda(SettingsFragment settingsFragment) {
    super(0);
    this.fragment = settingsFragment;
  }
}
