package app.settings2;

import a0.n.l_2;
import a0.n.m;

import l.o;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.feats.settings.SettingsFragment;

public final class ViewLifecycleLaunchLambda extends k implements l.u.b.a {
  public final SettingsFragment fragment;

  @Override
  public final Object invoke() {
    l_2 viewLifecycleOwner = fragment.N();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // The launch uses the view lifecycle owner fetched above, not the fragment. The coroutine gets
    // this lambda, and through it the fragment.
    l.a.a.a.y0.m.o1.c.z0(m.a(viewLifecycleOwner), null, null, new ClearBrowserDataCoroutine(this, null), 3, null);
    return o.a;
  }

  public ViewLifecycleLaunchLambda(SettingsFragment settingsFragment) {
    super(0);
    this.fragment = settingsFragment;
  }
}
