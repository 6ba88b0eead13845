/*
 * Builds the AES SecretKeySpec from the UTF-8 bytes of a fixed string, and AesEncryptor evaluates
 * it lazily once. AES accepts only 16, 24 or 32 key bytes; any other length makes Cipher.init
 * throw InvalidKeyException.
 */
package app.url;

import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final KeyProvider INSTANCE = new KeyProvider();

    public KeyProvider() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        byte[] bytes = "PLACEHOLDER_AES_KEY_32_BYTES_XXX".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return new SecretKeySpec(bytes, "AES");
    }
}
