/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64 on
 * one line. The key and IV come from two lazy delegates backed by KeyProvider and IvProvider. Each
 * delegate is built on its first use and then reused by every later call.
 */
package app.url;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.nio.charset.StandardCharsets;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class AesEncryptor {
    public static final AesEncryptor INSTANCE = null;
    public static final Lazy iv$delegate = kotlin.LazyKt.lazy(IvProvider.INSTANCE);
    public static final Lazy key$delegate = kotlin.LazyKt.lazy(KeyProvider.INSTANCE);

    /** Encrypts the text with AES/CBC and returns it as single-line Base64. */
    public static final String encrypt(String text) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(text, "text");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. Reading a delegate here runs its provider the first time
        // only. Each call creates a fresh Cipher, so calls share no cipher state.
        cipher.init(1, (SecretKeySpec) key$delegate.getValue(), (IvParameterSpec) iv$delegate.getValue());
        Intrinsics.checkNotNullExpressionValue(cipher, "c");
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        // PKCS5 padding rounds the input up to whole 16-byte blocks. A 5-byte text gives 16 bytes,
        // which Base64 turns into 24 characters.
        byte[] encrypted = cipher.doFinal(bytes);
        // Flag 0 is Base64.DEFAULT, which breaks lines every 76 characters and ends with a
        // newline; removing the newlines keeps the result on one line.
        return Base64.encodeToString(encrypted, 0).replace("\n", "");
    }
}
