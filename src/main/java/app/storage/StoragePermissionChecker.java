/*
 * Tracks whether READ_EXTERNAL_STORAGE is granted and asks for it through Dexter. updateGrantState
 * rereads the system state and pushes a value to resultSubject only when it differs from granted,
 * so subscribers see changes, not repeats. requestPermission returns early when already granted
 * and requests the permission otherwise. A permanent denial can show a dialog whose button opens
 * app settings through SettingsClickListener.
 */
package app.storage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.remoteconfig.AnalyticsConfig;

import life.dobby.kimchi.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class StoragePermissionChecker {

    public final Activity activity;
    /**
     * Starts false, so construction emits true only if the permission is already held; when it is
     * not, resultSubject has no value until a later grant.
     */
    public boolean granted;
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so late observers still
     * learn the last known state.
     */
    public final io.reactivex.subjects.BehaviorSubject<Boolean> resultSubject;

    public StoragePermissionChecker(Activity activity) {
        this.activity = activity;
        io.reactivex.subjects.BehaviorSubject<Boolean> subject = io.reactivex.subjects.BehaviorSubject.create();
        resultSubject = subject;

        updateGrantState();
    }

    public final void requestPermission(final boolean showDialog) {
        // Rereading first avoids a system prompt when the permission was granted elsewhere, such
        // as in app settings.
        updateGrantState();
        if (granted) {
            return;
        }

        // Callbacks run on the thread that called check because of onSameThread, and every outcome
        // ends with updateGrantState so granted and resultSubject follow the new state.
        Dexter
                .withContext(activity)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(
                        new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                if (AnalyticsConfig.enabled) {
                                    FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                                    if (analytics != null) {
                                        analytics.logEvent("storage_permission_granted", null);
                                    }
                                }
                                updateGrantState();
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                // Only a permanent denial gets the dialog, because the system
                                // stops showing its own prompt then; showDialog lets callers
                                // suppress it.
                                if (response.isPermanentlyDenied() && showDialog) {
                                    StoragePermissionChecker checker = StoragePermissionChecker.this;
                                    Dialog dialog = new MaterialAlertDialogBuilder(checker.activity)
                                            .setTitle(R.string.storage_permission_alert_title)
                                            .setMessage(R.string.storage_permission_alert_message)
                                            .setPositiveButton(
                                                    R.string.storage_permission_alert_open_settings_btn,
                                                    new SettingsClickListener(checker))
                                            .create();
                                    dialog.show();
                                }
                                if (AnalyticsConfig.enabled) {
                                    FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                                    if (analytics != null) {
                                        analytics.logEvent("storage_permission_denied", null);
                                    }
                                }
                                updateGrantState();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
                                                                           PermissionToken permissionToken) {
                                // No rationale is shown; the request continues straight to the
                                // system prompt.
                                permissionToken.continuePermissionRequest();
                            }
                        })
                .onSameThread()
                .check();
    }

    public final void updateGrantState() {
        boolean isGranted;

        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            isGranted = true;
        else
            isGranted = false;

        // Example: with granted false and the check returning GRANTED, one true is emitted; a
        // second call with the same result emits nothing.
        if (isGranted != granted) {
            granted = isGranted;
            resultSubject.onNext(isGranted);
        }
    }
}
