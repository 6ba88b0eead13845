package life.dobby.kimchi.feats.main

import android.app.Activity
import android.content.pm.PackageManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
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
  val cooldown: Int = RemoteConfig.minVideoCountForUserReview.value,
) {


  suspend fun askReview(activity: Activity) {

    Timber.d("askReview")

    // Any exception from creating the manager, requesting or launching, except a cancellation, is
    // caught here and never reaches the caller. The success event is logged only after
    // launchReview returns.
    try {
      val reviewManager = reviewManagerFor(activity)
      val reviewInfo = reviewManager.requestReviewFlow().await()
      reviewManager.launchReviewFlow(activity, reviewInfo).await()
      if (AnalyticsConfig.enabled) {
        AnalyticsConfig.firebaseAnalytics?.logEvent("review_flow_success", null)
      }
    } catch (e : CancellationException) {
      throw e
    } catch (e : Exception) {
      Timber.w(e, "Failed to launch review flow")
      if (AnalyticsConfig.enabled) {
        AnalyticsConfig.firebaseAnalytics?.logEvent("review_flow_failure", null)
      }
    }

    // Recorded whether or not the review flow succeeded
    sharedPref.userLeftReview = true
    // Wall-clock epoch milliseconds.
    sharedPref.lastReviewAskTime = System.currentTimeMillis()
  }

  /** The Play review manager, or its fake one where no Play Store is installed to serve it. */
  private fun reviewManagerFor(activity: Activity): ReviewManager {
    val hasStore = try {
      activity.packageManager.getPackageInfo(PLAY_STORE_PACKAGE, 0)
      true
    } catch (e: PackageManager.NameNotFoundException) {
      false
    }
    return if (hasStore) ReviewManagerFactory.create(activity) else FakeReviewManager(activity)
  }

  private companion object {
    const val PLAY_STORE_PACKAGE = "com.android.vending"
  }

}
