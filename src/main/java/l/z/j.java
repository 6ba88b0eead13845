package l.z;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

public final class j extends Lambda implements Function1 {
    public final CharSequence i;

    public j(CharSequence charSequence) {
        super(1);
        this.i = charSequence;
    }

    @Override
    public Object invoke(Object obj) {
        IntRange intRange = (IntRange) obj;
        Intrinsics.checkNotNullParameter(intRange, "it");
        // The captured sequence is held by reference and each range is passed to substring with it.
        return StringsKt.substring(this.i, intRange);
    }
}
