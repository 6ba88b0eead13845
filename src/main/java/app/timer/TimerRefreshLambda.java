/*
 * For each state it receives, asks the initializer's view model, treated as an MvRxView, to post a
 * redraw; the state's contents are never read.
 */
package app.timer;

import com.airbnb.mvrx.MvRxState;

import com.airbnb.mvrx.MvRxView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.timer.ViewModelInitializer;

public final class TimerRefreshLambda extends Lambda<Unit> implements Function1<Object, Unit> {
  public final ViewModelInitializer initializer;

  @Override
  public final Unit invoke(Object obj) {
    // The cast throws for a non-MvRxState argument, and the check throws for null; in either case
    // no redraw is posted.
    Intrinsics.checkNotNullParameter((MvRxState) obj, "it");
    ((MvRxView) initializer.viewModel).postInvalidate();
    return Unit.INSTANCE;
  }

  public TimerRefreshLambda(ViewModelInitializer viewModelInitializer) {
    super(1);
    this.initializer = viewModelInitializer;
  }
}
