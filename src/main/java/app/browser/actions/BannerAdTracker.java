/*
 * Hides the search screen's logo and logs Firebase events when MoPub reports banner activity.
 * Clicks log "banner_ad_click" and loads log "banner_ad_impression", each only while
 * AnalyticsConfig.enabled is true and its analytics instance is non-null.
 */
package app.browser.actions;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.remoteconfig.AnalyticsConfig;

import app.ui.binding.SearchScreenBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.feats.browser.BrowserFragment;

/**
 * Banner listener: on load it hides the logo placeholder, and on click and load it logs an
 * analytics event.
 */
public final class BannerAdTracker implements MoPubView.BannerAdListener {
    /**
     * Held so that onBannerLoaded can reach the fragment's view binding.
     */
    public final BrowserFragment fragment;

    public BannerAdTracker(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onBannerClicked(MoPubView moPubView) {
        // If either the flag is off or the instance is null, the click is dropped with no event
        // and no error.
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("banner_ad_click", null);
            }
        }
    }

    @Override
    public void onBannerLoaded(MoPubView moPubView) {
        // A null banner throws here, before the logo is touched or anything is logged.
        Intrinsics.checkNotNullParameter(moPubView, "banner");
        // _binding is null when the fragment has no view, so the logo step is skipped but the
        // event is still logged.
        SearchScreenBinding binding = this.fragment._binding;
        if (binding != null) {
            AppCompatImageView imageView = binding.logoView;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("banner_ad_impression", null);
            }
        }
    }

    /**
     * Expand, collapse and failure are ignored, so after a failed load the logo stays visible.
     */
    @Override
    public void onBannerExpanded(MoPubView moPubView) {
    }

    @Override
    public void onBannerCollapsed(MoPubView moPubView) {
    }

    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
    }
}
