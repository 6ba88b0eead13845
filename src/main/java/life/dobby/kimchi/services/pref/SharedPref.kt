/*
 * Typed app settings stored through Kotpref; each property reads and writes one preference and
 * returns its default until first written.
 */
package life.dobby.kimchi.services.pref

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.enumpref.enumValuePref
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder

class SharedPref(context: Context) : KotprefModel(context) {
    var firstInstallVersion by stringPref("")
    var userLeftReview by booleanPref(false)

    /**
     * Nullable, so unlike the other entries it can tell an unset value apart from a stored one.
     */
    var firstOpenTimeSec: String? by nullableStringPref()

    var lastReviewAskTime by longPref(0)

    var loginUserAgentFixed by booleanPref(false)

    var welcomeDismissed by booleanPref(false)

    var sleepTimerTime by longPref(0)

    /**
     * Sort settings come in home and folder pairs, each defaulting to newest modified first.
     */
    var homeVideoSortFactor by enumValuePref(VideoSortFactor.ModifiedDate)
    var homeVideoSortOrder by enumValuePref(VideoSortOrder.Descending)
    var folderVideoSortFactor by enumValuePref(VideoSortFactor.ModifiedDate)
    var folderVideoSortOrder by enumValuePref(VideoSortOrder.Descending)

    var browserWelcomeDialogDismissed by booleanPref(false)
}
