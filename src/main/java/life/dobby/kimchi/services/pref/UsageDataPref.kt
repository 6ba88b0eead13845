/*
 * Stores one integer preference, videoPlayCount, which reads zero until written.
 */
package life.dobby.kimchi.services.pref

import android.content.Context
import com.chibatching.kotpref.KotprefModel

class UsageDataPref(context: Context) : KotprefModel(context) {
    var videoPlayCount by intPref(0)
}
