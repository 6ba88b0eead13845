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

import l.f;
import l.u.c.j;
import text.search.g;

public final class AesEncryptor {
    public static final AesEncryptor INSTANCE = null;
    public static final f iv$delegate = b0.a.m.a.X1(IvProvider.INSTANCE);
    public static final f key$delegate = b0.a.m.a.X1(KeyProvider.INSTANCE);

    /** Encrypts the text with AES/CBC and returns it as single-line Base64. */
    public static final String encrypt(String text) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        j.e(text, "text");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(1, (SecretKeySpec) key$delegate.getValue(), (IvParameterSpec) iv$delegate.getValue());
        j.d(cipher, "c");
        byte[] bytes = text.getBytes(l.z.a.a);
        j.d(bytes, "(this as java.lang.String).getBytes(charset)");
        byte[] encrypted = cipher.doFinal(bytes);
        return g.z(Base64.encodeToString(encrypted, 0), "\n", "", false, 4);
    }
}
