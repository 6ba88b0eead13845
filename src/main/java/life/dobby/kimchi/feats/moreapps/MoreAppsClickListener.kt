/*
 * Turns a click into one of two dialog actions chosen by index, and logs an analytics event first
 * when analytics is enabled. Opening the store page and dismissing the dialog both go through the
 * fragment passed as target.
 */
package life.dobby.kimchi.feats.moreapps

import android.content.Intent
import android.net.Uri
import android.view.View
import app.remoteconfig.AnalyticsConfig
import timber.log.Timber

// Handles clicks on the install button (0) and the close button (1)
class MoreAppsClickListener(
    val index: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                if (AnalyticsConfig.enabled) {
                    AnalyticsConfig.firebaseAnalytics?.logEvent("more_apps_barosave_click", null)
                }
                // The target must be a MoreAppsDialogFragment, otherwise this cast throws before
                // the try block is reached.
                val fragment = target as MoreAppsDialogFragment
                try {
                    val url = "https://play.google.com/store/apps/details?id=" + "com.example.saver" +
                        "&referrer=utm_source%3Dbaroplayer%26utm_medium%3Dbanner"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    // If the fragment is no longer attached, activity is null and nothing opens. A
                    // failure to start the view intent is logged rather than crashing.
                    fragment.activity?.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to open google play")
                }
            }
            1 -> {
                if (AnalyticsConfig.enabled) {
                    AnalyticsConfig.firebaseAnalytics?.logEvent("more_apps_close_click", null)
                }
                (target as MoreAppsDialogFragment).dismiss()
            }
            else -> throw IllegalStateException()
        }
    }
}
