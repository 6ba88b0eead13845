/*
 * Derives two banner flags from the stored video play count and remote config thresholds. The
 * constructor computes them once. Because the flags are plain fields, refreshEligibility must be
 * called again to pick up a newer play count or config value.
 */
package app.usage;

import app.remoteconfig.RemoteConfig;

import life.dobby.kimchi.services.pref.UsageDataPref;

public final class BannerEligibility {

    public final UsageDataPref usageData;

    /**
     * Public mutable fields, written only by refreshEligibility.
     */
    public boolean isHomeBannerEligible;
    public boolean isBrowserBannerEligible;

    public BannerEligibility(UsageDataPref usageDataPref) {
        this.usageData = usageDataPref;
        refreshEligibility();
    }

    public final void refreshEligibility() {
        int videoPlayCount = this.usageData.getVideoPlayCount();

        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        int minVideoCountForHomeBanner = ((Number) RemoteConfig.minVideoCountForHomeBanner.getValue()).intValue();
        int minVideoCountForBanner = ((Number) RemoteConfig.minVideoCountForBanner.getValue()).intValue();
        int minVideoCountForBrowserBanner = ((Number) RemoteConfig.minVideoCountForBrowserBanner.getValue()).intValue();

        timber.log.Timber.d("videoPlayCount: " + videoPlayCount);
        timber.log.Timber.d("minVideoCountForHomeBanner: " + minVideoCountForHomeBanner);
        timber.log.Timber.d("minVideoCountForBanner: " + minVideoCountForBanner);
        timber.log.Timber.d("minVideoCountForBrowserBanner: " + minVideoCountForBrowserBanner);

        // Thresholds are inclusive: 5 plays against a threshold of 5 is eligible, and a threshold
        // of 0 makes a banner eligible from the start.
        this.isHomeBannerEligible = videoPlayCount >= minVideoCountForHomeBanner;
        this.isBrowserBannerEligible = videoPlayCount >= minVideoCountForBrowserBanner;
    }
}
