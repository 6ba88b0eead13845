package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import l.f;
import l.u.c.j;

/**
 * Reads the shared preferences using lazily resolved keys
 */
public final class PrefsStore {

    public final SharedPreferences prefs;

    public PrefsStore(Context context, SharedPreferences prefs) {
        j.e(context, "context");
        j.e(prefs, "prefs");
        this.prefs = prefs;
        // Each number selects a case in PrefKeyProvider: 4 is the window-size key, 6 video
        // quality, 3 double-tap seek time.
        playerWindowSizeKey = b0.a.m.a.X1(new PrefKeyProvider(4, context));
        videoQualityKey = b0.a.m.a.X1(new PrefKeyProvider(6, context));
        doubleTapSeekKey = b0.a.m.a.X1(new PrefKeyProvider(3, context));
        darkModeKey = b0.a.m.a.X1(new PrefKeyProvider(0, context));
        disableMediaSourceKey = b0.a.m.a.X1(new PrefKeyProvider(1, context));
        disableWatchHistoryKey = b0.a.m.a.X1(new PrefKeyProvider(2, context));
        usePopupAsDefaultKey = b0.a.m.a.X1(new PrefKeyProvider(5, context));
    }

    public final f playerWindowSizeKey;
    public final f videoQualityKey;


    public final f doubleTapSeekKey;

    public final int getDoubleTapSeekTime() {
        // Falls back to 10 when the key has never been stored.
        return prefs.getInt((String) doubleTapSeekKey.getValue(), 10);
    }


    public final f darkModeKey;


    public final f disableMediaSourceKey;


    public final f disableWatchHistoryKey;


    public final f usePopupAsDefaultKey;


    public final String getVideoQuality() {
        String keyVideoQuality = (String) videoQualityKey.getValue();
        j.d(keyVideoQuality, "keyVideoQuality");
        String videoQuality = prefs.getString(keyVideoQuality, null);
        // A missing value reads as "auto".
        return videoQuality == null ? "auto" : videoQuality;
    }



}
