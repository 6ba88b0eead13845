/*
 * Computes the MD5 of a string's UTF-8 bytes and returns it as 32 lowercase hex characters, two
 * for each of the 16 digest bytes. All calls share one MessageDigest, created on first use, and
 * hash is synchronized because a MessageDigest holds state between updates.
 */
package app.hash;

import java.security.MessageDigest;

import java.nio.charset.StandardCharsets;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class Md5Hasher {
  public static final Md5Hasher INSTANCE = new Md5Hasher();
  /**
   * The first getValue call runs Md5DigestFactory; later calls return the same digest.
   */
  public static final Lazy digestInstance = kotlin.LazyKt.lazy(Md5DigestFactory.INSTANCE);

  public final synchronized String hash(String str) {
    String hex;
    Intrinsics.checkNotNullParameter(str, "query");
    Lazy lazyDigest = digestInstance;
    MessageDigest messageDigest = (MessageDigest) lazyDigest.getValue();
    byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
    Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
    byte[] digest = messageDigest.digest(bytes);
    Intrinsics.checkNotNullExpressionValue(digest, "digestInstance.digest(qu…yteArray(Charsets.UTF_8))");
    // The limit of -1 means no truncation, so "..." never appears. Each byte goes through
    // HexByteFormatter, with no separator, prefix or postfix.
    hex = ArraysKt.joinToString(digest, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
    // The shared digest is reset so the next call starts clean
    ((MessageDigest) lazyDigest.getValue()).reset();
    return hex;
  }

  public Md5Hasher() {
  }
}
