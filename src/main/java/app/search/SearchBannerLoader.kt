/*
 * Loads the search screen's banner ad after waiting on the fragment's adBanner. It attaches a
 * listener first, then sets the ad unit id from remote config and starts the load. A loaded banner
 * hides the logo view, and clicks are logged when analytics is on. Failure, expand and collapse do
 * nothing.
 */
package app.search

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import app.remoteconfig.AnalyticsConfig
import app.remoteconfig.RemoteConfig
import app.ads.awaitDelay
import androidx.core.view.isVisible
import life.dobby.kimchi.feats.search.SearchFragment

class SearchBannerLoader(
  private val fragment: SearchFragment
) {

  suspend operator fun invoke() {

    val adBanner = fragment.adBanner

    adBanner.awaitDelay()

    val adView = fragment.binding.adView

    adView.bannerAdListener = object : MoPubView.BannerAdListener {
      override fun onBannerLoaded(banner: MoPubView) {
        // Uses the nullable _binding so a callback that fires after the view's binding is gone
        // does nothing.
        fragment._binding?.logoView?.isVisible = false

        if (AnalyticsConfig.enabled) {
          AnalyticsConfig.firebaseAnalytics?.logEvent("banner_ad_impression", null)
        }
      }

      override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
      }

      override fun onBannerClicked(banner: MoPubView?) {
        if (AnalyticsConfig.enabled) {
          AnalyticsConfig.firebaseAnalytics?.logEvent("banner_ad_click", null)
        }
      }

      override fun onBannerExpanded(banner: MoPubView?) {
      }

      override fun onBannerCollapsed(banner: MoPubView?) {
      }
    }

    // The listener is set before loadAd, so no callback from this load is missed.
    adView.setAdUnitId(RemoteConfig.bannerAdUnitId.value)
    adView.loadAd()
  }
}
