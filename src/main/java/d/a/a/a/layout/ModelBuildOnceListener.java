/*
 * Calls a one-shot callback when the Epoxy controller reports a finished model build. It removes
 * itself from that controller before it calls back.
 */
package d.a.a.a.layout;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBuildFinishedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the callback after the next model build, then unregisters itself. */
public final class ModelBuildOnceListener implements OnModelBuildFinishedListener {
    public final EpoxyController controller;

    public final Function0<Unit> callback;

    public ModelBuildOnceListener(EpoxyController epoxyController, Function0<Unit> callback) {
        this.controller = epoxyController;
        this.callback = callback;
    }

    @Override // com.airbnb.epoxy.OnModelBuildFinishedListener
    public void onModelBuildFinished(DiffResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The listener removes itself before invoking, so a build that the callback starts does
        // not run the callback again.
        controller.removeModelBuildListener(this);
        callback.invoke();
    }
}
