package app.overlay;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;

import l.Unit;
import l.u.b.Function1;

import app.remoteconfig.AnalyticsConfig;

/**
 * Runs when the failure dialog is cancelled. It reports false to the pending callback, then clears
 * it so a later result cannot call it again.
 */
public final class CancelClickListener implements DialogInterface.OnCancelListener {
    public final OverlayPermissionRequester request;

    @Override
    public final void onCancel(DialogInterface dialog) {

        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.a_4.d(null, "permission_settings_cancelled", null, false, true, null);
            }
        }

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
