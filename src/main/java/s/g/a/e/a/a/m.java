/*
 * Error callback for a module-completed notification: M calls b() on the owner's c, passes the
 * error code to n.f.b, and resends through the owner's k.
 */
package s.g.a.e.a.a;

import android.os.Bundle;

public final class m
        extends i<Void> {
    public final n f;
    public final int c;
    public final String d;
    public final int e;

    public m(n owner, s.g.a.e.a.h.j task, int status, String moduleName, int retriesLeft) {
        super(owner, task);
        this.f = owner;
        this.c = status;
        this.d = moduleName;
        this.e = retriesLeft;
    }

    @Override
    public final void M(Bundle bundle) {
        int errorCode;
        this.f.c.b();
        errorCode = bundle.getInt("error_code");
        n.f.b(6, "onError(%d), retrying notifyModuleCompleted...", new Object[]{errorCode});
        // e counts remaining resends: at 0 the error is only reported, otherwise k gets e - 1, so
        // a value of 2 passes on 1.
        if (this.e > 0) {
            this.f.k(this.c, this.d, this.e - 1);
        }
    }
}
