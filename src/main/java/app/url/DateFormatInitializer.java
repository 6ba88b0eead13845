/*
 * Builds a date-and-time formatter, from year down to seconds, in the device's default locale.
 * TimeUtils runs it through its lazy delegate, so the locale is read once, on first use.
 */
package app.url;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;

public final class DateFormatInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DateFormatInitializer INSTANCE = new DateFormatInitializer();

    public DateFormatInitializer() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }
}
