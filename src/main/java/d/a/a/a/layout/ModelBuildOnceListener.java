package d.a.a.a.layout;

import kotlin.jvm.internal.Intrinsics;

import s.b.a.h0;
import s.b.a.l_2;
import s.b.a.o;

/** Runs the callback after the next model build, then unregisters itself. */
public final class ModelBuildOnceListener implements h0 {
    public final o controller;

    public final l.u.b.a callback;

    public ModelBuildOnceListener(o epoxyController, l.u.b.a callback) {
        this.controller = epoxyController;
        this.callback = callback;
    }

    @Override // s.b.a.h0
    public void a(l_2 result) {
        Intrinsics.checkNotNullParameter(result, "result");
        controller.removeModelBuildListener(this);
        callback.invoke();
    }
}
