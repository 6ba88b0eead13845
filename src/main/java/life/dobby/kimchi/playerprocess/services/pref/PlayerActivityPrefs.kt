package life.dobby.kimchi.playerprocess.services.pref

import android.content.Context
import com.chibatching.kotpref.KotprefModel

internal class PlayerActivityPrefs(context: Context) : KotprefModel(context) {

  /**
   * Saved values live in this file, so renaming it loses the values stored before.
   */
  private val prefsName: String = "player_activity_prefs"

  // Name of the preferences file
  override val kotprefName: String = prefsName

  // Boolean preference, false by default
  var isPipButtonTooltipConsumed by booleanPref(false)
}
