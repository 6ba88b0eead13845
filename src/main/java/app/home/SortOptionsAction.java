/*
 * Given the home state, opens the sort-options dialog preset with the current sort factor and
 * order. The fragment is set as the dialog's listener, and the dialog is shown through the
 * fragment's navigation listener.
 */
package app.home;

import d.a.a.nav.NavListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import life.dobby.kimchi.feats.home.HomeFragment;
import life.dobby.kimchi.feats.home.HomeState;
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment;

public final class SortOptionsAction extends Lambda<Unit> implements Function1<HomeState, Unit> {
  public final HomeFragment fragment;

  public SortOptionsAction(HomeFragment homeFragment) {
    super(1);
    this.fragment = homeFragment;
  }

  @Override
  public Unit invoke(HomeState state) {
    Intrinsics.checkNotNullParameter(state, "state");
    // The dialog starts from the state's current factor and order, so it opens showing the active
    // sort.
    SortOptionsDialogFragment newInstance = SortOptionsDialogFragment.newInstance(state.getVideoSortFactor(), state.getVideoSortOrder());
    HomeFragment homeFragment = this.fragment;
    // The fragment receives the chosen sort settings. It is set before the dialog is shown.
    newInstance.sortListener = homeFragment;
    int i = HomeFragment.REQUEST_NONE;
    NavListener parentFragment = homeFragment.findNavController();
    // With no navigation listener, the dialog is never shown and invoke returns null instead of
    // Unit.
    if (parentFragment != null) {
      parentFragment.onDialogShown(newInstance, null);
      return Unit.INSTANCE;
    }
    return null;
  }
}
