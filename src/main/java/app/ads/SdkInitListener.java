package app.ads;

import com.mopub.common.SdkInitializationListener;

import l.o;
import l.u.c.s_2;
import u.a.j;

public final class SdkInitListener implements SdkInitializationListener {
    // Resumes the waiting continuation only once, and only while it is still active
    @Override
    public final void onInitializationFinished() {
        if (!this.onInit.h && this.continuation.a()) {
            // The flag is set before resuming, so any later call does nothing; an inactive
            // continuation leaves the flag unset.
            this.onInit.h = true;
            this.continuation.k(o.a);
        }
    }

    public final s_2 onInit;
    public final j continuation;

    public SdkInitListener(s_2 onInitResult, j continuation) {
        this.onInit = onInitResult;
        this.continuation = continuation;
    }
}
