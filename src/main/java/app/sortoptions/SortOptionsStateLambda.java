package app.sortoptions;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment;
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsState;

public final class SortOptionsStateLambda extends k implements l_2 {
  public final SortOptionsDialogFragment fragment;

  @Override
  public final Object b(Object obj) {
    // The cast fails for any state type other than SortOptionsState.
    SortOptionsState sortOptionsState = (SortOptionsState) obj;
    Intrinsics.checkNotNullParameter(sortOptionsState, "state");
    SortOptionsDialogFragment.SortListener sortListener = this.fragment.sortListener;
    // The listener is optional. Without one, factor and order go unreported, but the fragment's Q0
    // still runs afterwards.
    if (sortListener != null) {
      sortListener.onSortChanged(sortOptionsState.getSortFactor(), sortOptionsState.getSortOrder());
    }
    this.fragment.Q0();
    return o.a;
  }

  public SortOptionsStateLambda(SortOptionsDialogFragment sortOptionsDialogFragment) {
    super(1);
    this.fragment = sortOptionsDialogFragment;
  }
}
