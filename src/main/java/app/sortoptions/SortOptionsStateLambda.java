/*
 * Applies the chosen sort options: it reads the sort factor and order from the state, reports them
 * to the fragment's listener if one is set, and then closes the dialog.
 */
package app.sortoptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment;
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsState;

public final class SortOptionsStateLambda extends Lambda<Unit> implements Function1<SortOptionsState, Unit> {
  public final SortOptionsDialogFragment fragment;

  @Override
  public final Unit invoke(SortOptionsState sortOptionsState) {
    Intrinsics.checkNotNullParameter(sortOptionsState, "state");
    SortOptionsDialogFragment.SortListener sortListener = this.fragment.sortListener;
    // With no listener, the choice is dropped, but the dialog still closes.
    if (sortListener != null) {
      sortListener.onSortChanged(sortOptionsState.getSortFactor(), sortOptionsState.getSortOrder());
    }
    // Dismissal comes after the listener call, so the listener runs while the dialog is still
    // showing.
    this.fragment.dismiss();
    return Unit.INSTANCE;
  }

  public SortOptionsStateLambda(SortOptionsDialogFragment sortOptionsDialogFragment) {
    super(1);
    this.fragment = sortOptionsDialogFragment;
  }
}
