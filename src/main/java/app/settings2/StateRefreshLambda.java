package app.settings2;

import com.airbnb.mvrx.MvRxState;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.settings.SettingsViewModelProvider;

import s.b.b.w;

/**
 * The incoming state is cast but otherwise unused. Each call acts only on the provider's view
 * model, cast to w.
 */
public final class StateRefreshLambda extends k implements l_2 {
  public final SettingsViewModelProvider provider;

  @Override
  public final Object b(Object obj) {
    Intrinsics.checkNotNullParameter((MvRxState) obj, "it");
    ((w) provider.viewModel).t();
    return o.a;
  }

  public StateRefreshLambda(SettingsViewModelProvider settingsViewModelProvider) {
    super(1);
    this.provider = settingsViewModelProvider;
  }
}
