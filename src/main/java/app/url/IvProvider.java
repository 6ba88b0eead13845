/*
 * Builds the IvParameterSpec from the UTF-8 bytes of a fixed string. AesEncryptor invokes it
 * lazily once and reuses the spec for every encryption. CBC needs exactly 16 bytes here, or
 * Cipher.init throws InvalidAlgorithmParameterException.
 */
package app.url;

import javax.crypto.spec.IvParameterSpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IvProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final IvProvider INSTANCE = new IvProvider();

    public IvProvider() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        Intrinsics.checkNotNullExpressionValue("PLACEHOLDER_IV16", "(this as java.lang.Strin…ing(startIndex, endIndex)");
        byte[] bytes = "PLACEHOLDER_IV16".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return new IvParameterSpec(bytes);
    }
}
