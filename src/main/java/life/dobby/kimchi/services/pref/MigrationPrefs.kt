package life.dobby.kimchi.services.pref

import android.content.Context
import com.chibatching.kotpref.KotprefModel

/**
 * Kotpref model: each property is read from and written to SharedPreferences.
 */
class MigrationPrefs(context: Context) : KotprefModel(context) {
    /**
     * Whether the popup player was
     * previously used by default
     */
    var didUsePopupAsDefault by booleanPref(false)
}
