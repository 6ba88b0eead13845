/*
 * Supplies a new MD5 MessageDigest each time it is invoked; it is the initializer for the lazily
 * created digest that the hasher shares.
 */
package app.hash;

import java.security.MessageDigest;

import kotlin.jvm.internal.Lambda;

public final class Md5DigestFactory extends Lambda implements kotlin.jvm.functions.Function0 {
  public static final Md5DigestFactory INSTANCE = new Md5DigestFactory();

  @Override
  public final Object invoke() {
    try {
      return MessageDigest.getInstance("MD5");
    } catch (Throwable thrown) {
      // getInstance declares a checked NoSuchAlgorithmException; sneakyThrow rethrows it
      // unchanged, so invoke needs no throws clause.
      throw sneakyThrow(thrown);
    }
  }

  public Md5DigestFactory() {
    super(0);
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
