package app.theme;

import androidx.appcompat.app.AppCompatDelegate;

import android.util.Log;

import java.lang.ref.WeakReference;

import app.prefs.PrefsStore;

/**
 * Applies the stored dark-mode preference as the app-wide default night mode for AppCompat.
 */
public final class NightModeManager {

    public final PrefsStore globalPrefs;

    public NightModeManager(PrefsStore globalPrefs) {
        this.globalPrefs = globalPrefs;
    }

    /**
     * An unset preference counts as light mode. Nothing happens when the mode is unchanged, so
     * repeated calls don't re-run applyDayNight on open activities.
     */
    public final void applyDefaultNightMode() {
        // MODE_NIGHT_YES (2) when dark mode is on, MODE_NIGHT_NO (1) otherwise
        int mode = this.globalPrefs.preferences.getBoolean((String) this.globalPrefs.darkModeKey.getValue(), false) ? 2 : 1;
        // Same steps as AppCompatDelegate.setDefaultNightMode()
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (AppCompatDelegate.sDefaultNightMode != mode) {
            AppCompatDelegate.sDefaultNightMode = mode;
            // Iterates under AppCompat's own delegate lock. Delegates whose activities have been
            // collected are skipped.
            synchronized (AppCompatDelegate.sActivityDelegatesLock) {
                for (WeakReference<AppCompatDelegate> reference : AppCompatDelegate.sActivityDelegates) {
                    AppCompatDelegate delegate = reference.get();
                    if (delegate != null) {
                        delegate.applyDayNight();
                    }
                }
            }
        }
    }
}
