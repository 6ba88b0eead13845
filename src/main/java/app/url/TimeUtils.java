/*
 * Formats time values in two ways. It offers a shared date-time formatter created lazily by
 * DateFormatInitializer, and it builds a clock-style duration string from a count of seconds.
 */
package app.url;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class TimeUtils {
    public static final TimeUtils INSTANCE = null;
    public static final Lazy dateFormat$delegate = kotlin.LazyKt.lazy(DateFormatInitializer.INSTANCE);

    /** The shared date-and-time format (built once, on first use). */
    public static final java.text.DateFormat getDateTimeFormat() {
        return (java.text.DateFormat) dateFormat$delegate.getValue();
    }

    /** Formats seconds as mm:ss, or hh:mm:ss when at least an hour. */
    public static final String formatDuration(int seconds) {
        // Example: 3725 seconds gives 1 hour, 62 - 60 = 2 minutes and 5 seconds, so "01:02:05".
        // 125 seconds gives "02:05".
        int hours = seconds / 3600;
        int mins = (seconds / 60) - (hours * 60);
        int secs = seconds % 60;
        // Hours are only padded to two digits, not cut, so 360000 seconds gives "100:00:00".
        if (hours > 0) {
            String format = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(mins), Integer.valueOf(secs)}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            return format;
        }
        String format2 = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(mins), Integer.valueOf(secs)}, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
        return format2;
    }
}
