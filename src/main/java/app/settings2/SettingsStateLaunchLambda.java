package app.settings2;

import java.util.Objects;

import l.o;
import l.u.c.k;

import life.dobby.kimchi.feats.settings.SettingsFragment;

public final class SettingsStateLaunchLambda extends k implements l.u.b.a {
  public final SettingsFragment fragment;

  @Override
  public final Object invoke() {
    SettingsViewModel viewModel = (SettingsViewModel) fragment.viewModelLazy.getValue();
    // A null lazy view model throws here, before anything is launched, rather than inside the
    // coroutine.
    Objects.requireNonNull(viewModel);
    l.a.a.a.y0.m.o1.c.z0(a0.h.b.e.F(viewModel), null, null, new SettingsViewModelCoroutine(viewModel, null), 3, null);
    return o.a;
  }

  public SettingsStateLaunchLambda(SettingsFragment settingsFragment) {
    super(0);
    this.fragment = settingsFragment;
  }
}
