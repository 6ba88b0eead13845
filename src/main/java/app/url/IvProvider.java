package app.url;

import javax.crypto.spec.IvParameterSpec;

import l.u.c.j;
import l.u.c.k;

public final class IvProvider extends k implements l.u.b.a {
    public static final IvProvider INSTANCE = new IvProvider();

    public IvProvider() {
        super(0);
    }

    @Override // l.u.b.a
    public final Object invoke() {
        j.d("PLACEHOLDER_IV16", "(this as java.lang.Strin…ing(startIndex, endIndex)");
        byte[] bytes = "PLACEHOLDER_IV16".getBytes(l.z.a.a);
        j.d(bytes, "(this as java.lang.String).getBytes(charset)");
        return new IvParameterSpec(bytes);
    }
}
