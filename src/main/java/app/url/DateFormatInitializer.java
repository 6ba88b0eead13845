package app.url;

import java.text.SimpleDateFormat;
import java.util.Locale;

import l.u.c.k;

public final class DateFormatInitializer extends k implements l.u.b.a {
    public static final DateFormatInitializer INSTANCE = new DateFormatInitializer();

    public DateFormatInitializer() {
        super(0);
    }

    @Override // l.u.b.a
    public final Object invoke() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }
}
