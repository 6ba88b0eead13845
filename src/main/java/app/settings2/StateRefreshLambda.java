package app.settings2;

import com.airbnb.mvrx.MvRxState;

import com.airbnb.mvrx.MvRxView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.settings.SettingsViewModelProvider;

/**
 * The incoming state is cast but otherwise unused. Each call acts only on the provider's view
 * model, cast to MvRxView.
 */
public final class StateRefreshLambda extends Lambda<Unit> implements Function1<Object, Unit> {
  public final SettingsViewModelProvider provider;

  @Override
  public final Unit invoke(Object obj) {
    Intrinsics.checkNotNullParameter((MvRxState) obj, "it");
    ((MvRxView) provider.viewModel).postInvalidate();
    return Unit.INSTANCE;
  }

  public StateRefreshLambda(SettingsViewModelProvider settingsViewModelProvider) {
    super(1);
    this.provider = settingsViewModelProvider;
  }
}
