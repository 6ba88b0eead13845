package life.dobby.kimchi.playerprocess.services.pref

import android.content.Context
import s.f.a.d_2

internal class PlayerActivityPrefs(context: Context) : d_2(context) {

  /**
   * Saved values live in this file, so renaming it loses the values stored before.
   */
  private val prefsName: String = "player_activity_prefs"

  // Name of the preferences file
  override fun b(): String = prefsName

  // Boolean preference, false by default
  var isPipButtonTooltipConsumed by a(false)
}
