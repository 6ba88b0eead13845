/*
 * Starts clearing browser data for the settings fragment when invoked.
 */
package app.settings2;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.settings.SettingsFragment;

public final class ViewLifecycleLaunchLambda extends Lambda<Unit> implements Function0<Unit> {
  public final SettingsFragment fragment;

  @Override
  public final Unit invoke() {
    // Reading the view lifecycle owner makes the call fail while the fragment has no view; the
    // owner is only checked, then the launch uses the fragment itself.
    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    ClearBrowserDataCoroutineKt.launchClearBrowserData(fragment);
    return Unit.INSTANCE;
  }

  public ViewLifecycleLaunchLambda(SettingsFragment settingsFragment) {
    super(0);
    this.fragment = settingsFragment;
  }
}
