package l.z;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class h extends Lambda implements Function2 {
    public final char[] i;
    public final boolean j_3;

    public h(char[] chars, boolean ignoreCase) {
        super(2);
        this.i = chars;
        this.j_3 = ignoreCase;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CharSequence charSequence = (CharSequence) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(charSequence, "$receiver");
        // A negative index from indexOfAny means no hit and yields null. Otherwise the length in the pair
        // is always 1.
        int index = StringsKt.indexOfAny(charSequence, this.i, intValue, this.j_3);
        if (index < 0) {
            return null;
        }
        return new Pair(Integer.valueOf(index), 1);
    }
}
