package app.browser.actions

import app.ads.AdBanner
import app.ads.awaitDelay
import com.mopub.mobileads.MoPubView
import life.dobby.kimchi.feats.browser.BrowserFragment

suspend fun MoPubView.loadBannerAd(fragment: BrowserFragment) {
    val banner: AdBanner = fragment.adBanner
    // Waits with the default delay before the ad is requested
    banner.awaitDelay()
    // Runs only after awaitInitialization returns; if that throws, no ad is requested.
    loadAd()
}
