package life.dobby.kimchi.feats.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import app.search.toastPresenterOf
import app.settings2.SettingsStateLaunchLambda
import app.settings2.SettingsViewModel
import app.settings2.ViewLifecycleLaunchLambda
import app.theme.NightModeManager
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewId
import com.airbnb.mvrx.fragmentViewModel
import life.dobby.kimchi.R
import org.koin.android.ext.android.inject

/**
 * The settings list (hosted by [SettingsWrapperFragment]): the preferences PrefsStore reads, plus
 * two actions, "clear watch history" and "clear browser data".
 */
class SettingsFragment : PreferenceFragmentCompat(), MvRxView,
    SharedPreferences.OnSharedPreferenceChangeListener {

    private val mvrxViewIdHelper = MvRxViewId()

    override val mvrxViewId: String by mvrxViewIdHelper

    /** Read by the Java click actions (SettingsStateLaunchLambda). */
    @JvmField
    val viewModelLazy: Lazy<SettingsViewModel> = fragmentViewModel()

    private val nightModeManager: NightModeManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        mvrxViewIdHelper.restoreFrom(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvrxViewIdHelper.saveTo(outState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_settings, rootKey)

        // Seconds the player seeks on a double tap (stored as an int).
        findPreference<SeekBarPreference>(getString(R.string.pref_key_double_tap_seek_time))?.apply {
            min = 5
            seekBarIncrement = 5
            showSeekBarValue = true
        }

        findPreference<Preference>(getString(R.string.pref_key_clear_watch_history))
            ?.setOnPreferenceClickListener {
                // Clears through the view model's use case, then tells the user.
                SettingsStateLaunchLambda(this).invoke()
                toastPresenterOf()?.show(getString(R.string.clear_history_toast))
                true
            }
        findPreference<Preference>(getString(R.string.pref_key_clear_browser_data))
            ?.setOnPreferenceClickListener {
                // Shows the progress dialog, clears the WebView data, then its toast.
                ViewLifecycleLaunchLambda(this).invoke()
                true
            }
    }

    override fun onStart() {
        super.onStart()
        postInvalidate()
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The dark-mode switch takes effect at once (the stored value is read by the manager).
        if (key == getString(R.string.pref_key_dark_mode)) {
            nightModeManager.applyDefaultNightMode()
        }
    }

    override fun invalidate() {}
}
