package app.theme;

import androidx.appcompat.app.AppCompatDelegate;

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
        int mode = this.globalPrefs.prefs.getBoolean((String) this.globalPrefs.darkModeKey.getValue(), false) ? 2 : 1;
        // Also re-applies day/night to the open AppCompat activities when the mode changes.
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
