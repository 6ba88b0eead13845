/*
 * Reads the platform line separator once, at class initialization.
 */
package l.z;

import kotlin.jvm.internal.Intrinsics;

public final class k {
    public static final String a;

    static {
        String property = System.getProperty("line.separator");
        Intrinsics.checkNotNull(property);
        a = property;
    }
}
