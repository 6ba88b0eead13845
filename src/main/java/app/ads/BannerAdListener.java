/*
 * Reports banner ad events: each of the loaded, failed and clicked callbacks writes a debug log
 * line through Timber and, when analytics is enabled, sends one parameterless Firebase event,
 * while the expanded and collapsed callbacks do nothing.
 */
package app.ads;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import app.remoteconfig.AnalyticsConfig;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener implements MoPubView.BannerAdListener {
    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // Only this callback rejects a null banner; the failed and clicked callbacks never touch
        // their banner argument.
        Intrinsics.checkNotNullParameter(banner, "banner");
        timber.log.Timber.d("onBannerLoaded");
        // Both the flag and the shared analytics instance are checked, because the instance can
        // still be null while analytics is enabled; in that case the event is dropped.
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("mrec_impression", null);
            }
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        timber.log.Timber.d("onBannerFailed: " + errorCode);
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("mrec_error", null);
            }
        }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        timber.log.Timber.d("onBannerClicked");
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("mrec_click", null);
            }
        }
    }
}
