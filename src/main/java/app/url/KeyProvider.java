package app.url;

import javax.crypto.spec.SecretKeySpec;

import l.u.c.j;
import l.u.c.k;

public final class KeyProvider extends k implements l.u.b.a {
    public static final KeyProvider INSTANCE = new KeyProvider();

    public KeyProvider() {
        super(0);
    }

    @Override // l.u.b.a
    public final Object invoke() {
        byte[] bytes = "PLACEHOLDER_AES_KEY_32_BYTES_XXX".getBytes(l.z.a.a);
        j.d(bytes, "(this as java.lang.String).getBytes(charset)");
        return new SecretKeySpec(bytes, "AES");
    }
}
