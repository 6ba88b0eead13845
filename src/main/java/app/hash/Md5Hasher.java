package app.hash;

import java.security.MessageDigest;

import l.f;
import l.u.c.j;

public final class Md5Hasher {
  public static final Md5Hasher INSTANCE = new Md5Hasher();
  public static final f digestInstance = b0.a.m.a.X1(Md5DigestFactory.INSTANCE);

  /**
   * Synchronized because every call shares one lazily created MessageDigest, which holds internal
   * state between updates.
   */
  public final synchronized String hash(String str) {
    String hex;
    j.e(str, "query");
    f lazyDigest = digestInstance;
    MessageDigest messageDigest = (MessageDigest) lazyDigest.getValue();
    byte[] bytes = str.getBytes(l.z.a.a);
    j.d(bytes, "(this as java.lang.String).getBytes(charset)");
    byte[] digest = messageDigest.digest(bytes);
    j.d(digest, "digestInstance.digest(qu…yteArray(Charsets.UTF_8))");
    // HexByteFormatter writes each byte as two hex digits, so 0x0f becomes 0f.
    hex = b0.a.m.a.T1(digest, "", null, null, 0, null, HexByteFormatter.INSTANCE, 30);
    // The shared digest is reset so the next call starts clean
    ((MessageDigest) lazyDigest.getValue()).reset();
    return hex;
  }

  public Md5Hasher() {
  }
}
