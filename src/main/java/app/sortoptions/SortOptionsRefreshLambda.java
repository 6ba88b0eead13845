/*
 * For each state it receives, asks the initializer's view model, treated as an MvRxView, to post a
 * redraw. The state must be non-null but is otherwise unused.
 */
package app.sortoptions;

import com.airbnb.mvrx.MvRxState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.sortoptionsdialog.ViewModelInitializer;

import com.airbnb.mvrx.MvRxView;

public final class SortOptionsRefreshLambda extends Lambda<Unit> implements Function1<MvRxState, Unit> {
  public final ViewModelInitializer initializer;

  @Override
  public final Unit invoke(MvRxState obj) {
    // A null state throws here, so no redraw is posted for it.
    Intrinsics.checkNotNullParameter(obj, "it");
    ((MvRxView) initializer.viewModel).postInvalidate();
    return Unit.INSTANCE;
  }

  public SortOptionsRefreshLambda(ViewModelInitializer viewModelInitializer) {
    super(1);
    this.initializer = viewModelInitializer;
  }
}
