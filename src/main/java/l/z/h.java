package l.z;

import l.Pair;
import l.u.b.Function2;
import l.u.c.Intrinsics;
import l.u.c.Lambda;

public final class h extends Lambda implements Function2 {
    public final char[] i;
    public final boolean j_3;

    public h(char[] chars, boolean ignoreCase) {
        super(2);
        this.i = chars;
        this.j_3 = ignoreCase;
    }

    @Override
    public Object u(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.e(charSequence, "$receiver");
        // A negative index from g.o means no hit and yields null. Otherwise the length in the pair
        // is always 1.
        int index = g.o(charSequence, this.i, intValue, this.j_3);
        if (index < 0) {
            return null;
        }
        return new Pair(Integer.valueOf(index), 1);
    }
}
