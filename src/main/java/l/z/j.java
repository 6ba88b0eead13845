package l.z;

import l.u.b.Function1;
import l.u.c.Intrinsics;
import l.u.c.Lambda;
import l.x.IntRange;

public final class j extends Lambda implements Function1 {
    public final CharSequence i;

    public j(CharSequence charSequence) {
        super(1);
        this.i = charSequence;
    }

    @Override
    public Object b(Object obj) {
        IntRange intRange = (IntRange) obj;
        Intrinsics.e(intRange, "it");
        // The captured sequence is held by reference and each range is passed to g.J with it.
        return g.J(this.i, intRange);
    }
}
