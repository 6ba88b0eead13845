/*
 * A Kotlin no-argument lambda that returns the preference key string chosen by its index. Each
 * index from 0 to 6 selects one string resource, and the stored object is cast to Context only
 * when the lambda is invoked. PrefsStore wraps each instance in a Lazy, so the lookup runs once
 * per key.
 */
package app.prefs;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.R;

public final class PrefKeyProvider extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ((Context) this.context).getString(R.string.pref_key_dark_mode);
            case 1:
                return ((Context) this.context).getString(R.string.pref_key_disable_media_source);
            case 2:
                return ((Context) this.context).getString(R.string.pref_key_disable_watch_history);
            case 3:
                return ((Context) this.context).getString(R.string.pref_key_double_tap_seek_time);
            case 4:
                return ((Context) this.context).getString(R.string.pref_key_player_window_size);
            case 5:
                return ((Context) this.context).getString(R.string.pref_key_use_popup_as_default);
            case 6:
                return ((Context) this.context).getString(R.string.pref_key_video_quality);
            default:
                // An index outside 0 to 6 throws a NullPointerException, because throw null throws
                // one.
                throw null;
        }
    }

    public final int index;
    /**
     * This is stored as Object, so a value that is not a Context fails with a ClassCastException
     * only when invoke runs.
     */
    public final Object context;

    public PrefKeyProvider(int i, Object obj) {
        super(0);
        this.index = i;
        this.context = obj;
    }
}
