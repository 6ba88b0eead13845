package app.sortoptions;

import com.airbnb.mvrx.MvRxState;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.sortoptionsdialog.ViewModelInitializer;

import s.b.b.w;

/**
 * The state is cast but ignored. Every call acts only on the initializer's view model, cast to w.
 */
public final class SortOptionsRefreshLambda extends k implements l_2 {
  public final ViewModelInitializer initializer;

  @Override
  public final Object b(Object obj) {
    Intrinsics.checkNotNullParameter((MvRxState) obj, "it");
    ((w) initializer.viewModel).t();
    return o.a;
  }

  public SortOptionsRefreshLambda(ViewModelInitializer viewModelInitializer) {
    super(1);
    this.initializer = viewModelInitializer;
  }
}
