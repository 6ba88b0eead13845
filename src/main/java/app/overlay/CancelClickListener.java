/*
 * Handles cancellation of the overlay-permission error dialog: it logs an analytics event when
 * analytics is on, reports failure to the pending request callback, then drops that callback.
 */
package app.overlay;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remoteconfig.AnalyticsConfig;

public final class CancelClickListener implements DialogInterface.OnCancelListener {
    public final OverlayPermissionRequester request;

    @Override
    public final void onCancel(DialogInterface dialog) {

        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("permission_settings_cancelled", null);
            }
        }

        // Clearing onComplete after invoking it means a later cancel or result finds null, so no
        // outcome is reported twice.
        Function1<? super Boolean, Unit> callback = request.onComplete;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
        request.onComplete = null;
    }

    public CancelClickListener(OverlayPermissionRequester request) {
        this.request = request;
    }
}
