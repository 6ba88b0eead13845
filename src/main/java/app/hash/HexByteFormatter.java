/*
 * Formats one byte as two lowercase hex digits, so a digest can be joined into a hex string; one
 * shared instance serves every call.
 */
package app.hash;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatter extends Lambda implements Function1 {
  public static final HexByteFormatter INSTANCE = new HexByteFormatter();

  @Override
  public final Object invoke(Object obj) {
    // For a Byte, %02x prints the unsigned value, so -1 becomes "ff" and 10 becomes "0a".
    String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
    return format;
  }

  public HexByteFormatter() {
    super(1);
  }
}
