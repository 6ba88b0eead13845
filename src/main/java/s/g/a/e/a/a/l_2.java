/*
 * Callback for n that, after the base handling, clears the owner's e flag and calls the owner's
 * a() when the reply bundle's keep_alive is true.
 */
package s.g.a.e.a.a;

import android.os.Bundle;

public final class l_2 extends i<Void> {
    public final n c;

    public l_2(n owner, s.g.a.e.a.h.j task) {
        super(owner, task);
        this.c = owner;
    }

    @Override
    public final void H(Bundle bundle, Bundle bundle2) {
        super.H(bundle, bundle2);
        // The flag is cleared before a() runs; if it was already false, only a message goes to
        // n.f.b with the value 5.
        if (!this.c.e.compareAndSet(true, false)) {
            n.f.b(5, "Expected keepingAlive to be true, but was false.", new Object[0]);
        }
        if (bundle.getBoolean("keep_alive")) {
            this.c.a();
        }
    }
}
