package life.dobby.kimchi.feats.main

import android.app.Activity
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber
import app.remoteconfig.AnalyticsConfig
import app.remoteconfig.RemoteConfig
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.services.pref.UsageDataPref

/**
 * The default is read from remote config once, when the object is built, so later config updates
 * do not change an existing instance.
 */
class UserReviewFeature(
  private val sharedPref: SharedPref,
  private val usageDataPref: UsageDataPref,
  private val cooldown: Int = RemoteConfig.minVideoCountForUserReview.value,
) {


  suspend fun askReview(activity: Activity) {

    Timber.d("askReview")

    // Any exception from creating the manager, requesting or launching is caught here and never
    // reaches the caller. The success event is logged only after launchReview returns.
    try {
      val reviewManager = ReviewManagerFactory.create(activity)
      val reviewInfo = reviewManager.requestReview()
      reviewManager.launchReview(activity, reviewInfo)
      if (AnalyticsConfig.enabled) {
        AnalyticsConfig.firebaseAnalytics?.logEvent("review_flow_success", null)
      }
    } catch (e : Exception) {
      d.i(e, "Failed to launch review flow")
      if (AnalyticsConfig.enabled) {
        AnalyticsConfig.firebaseAnalytics?.logEvent("review_flow_failure", null)
      }
    }

    // Recorded whether or not the review flow succeeded
    sharedPref.userLeftReview = true
    // Wall-clock epoch milliseconds.
    sharedPref.lastReviewAskTime = System.currentTimeMillis()
  }

}
