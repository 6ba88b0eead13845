/*
 * Connects the ad SDK's initialization callback to a suspended coroutine: the SDK calls back, and
 * the stored continuation is resumed with Unit.
 */
package app.ads;

import com.mopub.common.SdkInitializationListener;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;

public final class SdkInitListener implements SdkInitializationListener {
    // Resumes the waiting continuation only once, and only while it is still active
    @Override
    public final void onInitializationFinished() {
        // Resuming a continuation a second time throws, and the flag is a shared reference, so the
        // caller can see or set it too.
        if (!this.onInit.element && this.continuation.isActive()) {
            this.onInit.element = true;
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }

    public final Ref.BooleanRef onInit;
    public final CancellableContinuation<? super Unit> continuation;

    public SdkInitListener(Ref.BooleanRef onInitResult, CancellableContinuation<? super Unit> continuation) {
        this.onInit = onInitResult;
        this.continuation = continuation;
    }
}
