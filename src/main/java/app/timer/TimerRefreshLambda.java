package app.timer;

import com.airbnb.mvrx.MvRxState;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.timer.ViewModelInitializer;

import s.b.b.w;

/**
 * The incoming state is cast but unused. Each call acts only on the initializer's view model.
 */
public final class TimerRefreshLambda extends k implements l_2 {
  public final ViewModelInitializer initializer;

  @Override
  public final Object b(Object obj) {
    Intrinsics.checkNotNullParameter((MvRxState) obj, "it");
    ((w) initializer.viewModel).t();
    return o.a;
  }

  public TimerRefreshLambda(ViewModelInitializer viewModelInitializer) {
    super(1);
    this.initializer = viewModelInitializer;
  }
}
