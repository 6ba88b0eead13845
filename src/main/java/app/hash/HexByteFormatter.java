package app.hash;

import java.util.Arrays;

import l.u.b.l_2;
import l.u.c.j;
import l.u.c.k;

public final class HexByteFormatter extends k implements l_2 {
  public static final HexByteFormatter INSTANCE = new HexByteFormatter();

  @Override
  public final Object b(Object obj) {
    // %02x on a Byte prints it unsigned and zero-padded, so -1 gives ff and 10 gives 0a.
    String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
    j.d(format, "java.lang.String.format(this, *args)");
    return format;
  }

  public HexByteFormatter() {
    super(1);
  }
}
