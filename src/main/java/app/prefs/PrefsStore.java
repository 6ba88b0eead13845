/*
 * Reads player and display settings from SharedPreferences. Each key name is a string resource
 * resolved through its own Lazy, so building the store does not read resources, and each key is
 * looked up once on first use and then cached. The getters read a key and fall back to a fixed
 * default when no value is stored.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the shared preferences using lazily resolved keys
 */
public final class PrefsStore {

    public final SharedPreferences prefs;

    public PrefsStore(Context context, SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        // The index numbers follow PrefKeyProvider's switch: 4 is the window size, 6 video
        // quality, 3 the double-tap seek time, 0 dark mode, 1 the media source setting, 2 watch
        // history and 5 the popup default.
        playerWindowSizeKey = kotlin.LazyKt.lazy(new PrefKeyProvider(4, context));
        videoQualityKey = kotlin.LazyKt.lazy(new PrefKeyProvider(6, context));
        doubleTapSeekKey = kotlin.LazyKt.lazy(new PrefKeyProvider(3, context));
        darkModeKey = kotlin.LazyKt.lazy(new PrefKeyProvider(0, context));
        disableMediaSourceKey = kotlin.LazyKt.lazy(new PrefKeyProvider(1, context));
        disableWatchHistoryKey = kotlin.LazyKt.lazy(new PrefKeyProvider(2, context));
        usePopupAsDefaultKey = kotlin.LazyKt.lazy(new PrefKeyProvider(5, context));
    }

    public final Lazy playerWindowSizeKey;
    public final Lazy videoQualityKey;


    public final Lazy doubleTapSeekKey;

    public final int getDoubleTapSeekTime() {
        // With no stored value this returns 10; a value stored under this key with another type
        // makes getInt throw a ClassCastException.
        return prefs.getInt((String) doubleTapSeekKey.getValue(), 10);
    }


    public final Lazy darkModeKey;


    public final Lazy disableMediaSourceKey;


    public final Lazy disableWatchHistoryKey;


    public final Lazy usePopupAsDefaultKey;


    public final String getVideoQuality() {
        String keyVideoQuality = (String) videoQualityKey.getValue();
        Intrinsics.checkNotNullExpressionValue(keyVideoQuality, "keyVideoQuality");
        String videoQuality = prefs.getString(keyVideoQuality, null);
        // Both a missing key and a null value give "auto".
        return videoQuality == null ? "auto" : videoQuality;
    }



}
