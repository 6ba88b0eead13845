/*
 * Handles the retry button of the overlay-permission error dialog by logging an analytics event
 * when enabled and reopening the settings screen through the requester.
 */
package app.overlay;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final OverlayPermissionRequester request;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("permission_settings_retry", null);
            }
        }

        // onComplete is left set, so the next onActivityResult reports this retry's outcome to the
        // original caller.
        request.openSettings();
    }

    public RetryClickListener(OverlayPermissionRequester request) {
        this.request = request;
    }
}
