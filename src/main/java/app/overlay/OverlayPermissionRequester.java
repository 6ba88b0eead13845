/*
 * Drives the overlay permission flow: requestPermission stores a Boolean callback and opens the
 * system overlay settings screen for a result, which the hosting activity must pass to
 * onActivityResult. On success the callback gets true on the main thread. On failure an error
 * dialog offers a retry, which reopens settings through RetryClickListener, or cancellation, which
 * reports false through CancelClickListener. The activity is held weakly and must be supplied
 * through setActivity before any screen or dialog can open. On API 23–27 it also arms
 * OverlayPermissionChecker's app-op watch while settings are open.
 */
package app.overlay;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.remoteconfig.AnalyticsConfig;

import life.dobby.kimchi.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class OverlayPermissionRequester {

    /**
     * Bound to the main looper so the success callback runs on the UI thread whichever thread
     * delivered the result.
     */
    public final Handler handler;
    public final OverlayPermissionChecker overlayPermission;
    /**
     * Pending result callback for the current request; each path that reports a result sets it
     * back to null, while a retry keeps it for the next attempt.
     */
    public Function1<? super Boolean, Unit> onComplete;
    public WeakReference<Activity> activityRef;

    public OverlayPermissionRequester(Context context) {
        this.overlayPermission = new OverlayPermissionChecker(context);
        handler = new Handler(Looper.getMainLooper());
    }

    public final void requestPermission(Function1<? super Boolean, Unit> onComplete) {

        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("request_permission", null);
            }
        }

        // A new request replaces any earlier pending callback, which is then never called.
        this.onComplete = onComplete;
        openSettings();
    }

    public final boolean hasPermission() {
        return overlayPermission.hasOverlayPermission();
    }

    public final void onActivityResult(int requestCode) {
        // 163 is the request code openSettings passes to startActivityForResult; results for other
        // codes are ignored.
        if (requestCode == 163) {
            // The app-op watch is only needed while the settings screen is open, so it is removed
            // before the final check.
            overlayPermission.stopWatching();

            if (overlayPermission.hasOverlayPermission()) {

                if (AnalyticsConfig.enabled) {
                    FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent("request_permission_success", null);
                    }
                }


                handler.post(new Runnable() {
                    @Override
                    public final void run() {

                        Function1<? super Boolean, Unit> callback = OverlayPermissionRequester.this.onComplete;
                        if (callback != null) {
                            callback.invoke(Boolean.TRUE);
                        }
                        OverlayPermissionRequester.this.onComplete = null;
                    }
                });
            } else {

                if (AnalyticsConfig.enabled) {
                    FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                    if (analytics != null) {
                        analytics.logEvent("request_permission_failure", null);
                    }
                }
                // With no live activity no dialog appears, and onComplete stays pending until a
                // later request replaces it.
                WeakReference<Activity> ref = activityRef;
                if (ref != null) {
                    Activity activity = ref.get();
                    if (activity != null) {

                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        builder.setIcon(R.drawable.ix_picture_in_picture);
                        Dialog dialog = builder.
                                setTitle(R.string.overlay_permission_error_title).
                                setMessage(R.string.error_unable_to_get_permission).
                                setCancelable(true).
                                setPositiveButton(R.string.overlay_permission_error_positive_btn, new RetryClickListener(this)).
                                setOnCancelListener(new CancelClickListener(this)).create();
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * Does nothing if setActivity was never called or the activity has been collected, and then
     * the callback is not invoked from here.
     */
    public final void openSettings() {
        WeakReference<Activity> ref = activityRef;
        if (ref != null) {
            Activity activity = ref.get();
            if (activity != null) {
                boolean started = true;
                try {
                    Intent overlayIntent;
                    Intent intent = null;
                    // The overlay settings action exists only from API 23; below that the intent
                    // stays null and the throw sends control to the error path, as does any
                    // exception from startActivityForResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
                    }
                    overlayIntent = intent;
                    if (overlayIntent == null) {
                        throw new Exception("Can't get an intent");
                    }
                    activity.startActivityForResult(overlayIntent, 163);
                    if (AnalyticsConfig.enabled) {
                        FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                        if (analytics != null) {
                            analytics.logEvent("permission_settings_open", null);
                        }
                    }
                } catch (Exception e) {
                    // A failed launch shows a toast and records the exception to Crashlytics, but
                    // leaves onComplete pending.
                    started = false;

                    if (AnalyticsConfig.enabled) {
                        FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                        if (analytics != null) {
                            analytics.logEvent("request_permission_error", null);
                        }
                    }

                    Toast.makeText(activity, R.string.error_unable_to_open_permission_settings, Toast.LENGTH_SHORT).show();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Arms the app-op watch only when the settings screen actually opened; on API 28
                // and up hasOverlayPermission reads the system setting alone, so no watch is made.
                if (started) {
                    OverlayPermissionChecker checker = this.overlayPermission;
                    int currentApiVersion = Build.VERSION.SDK_INT;
                    boolean isPermissive = currentApiVersion >= Build.VERSION_CODES.M && currentApiVersion <= Build.VERSION_CODES.O_MR1;
                    if (!isPermissive) {
                        timber.log.Timber.d("Don't need to use overlay permission hack");
                    } else {
                        // Removing any earlier watch first keeps a retry from registering the same
                        // listener twice.
                        checker.stopWatching();
                        Context context = checker.context;
                        boolean canDrawOverlays = true;
                        if (currentApiVersion >= Build.VERSION_CODES.M) {
                            canDrawOverlays = Settings.canDrawOverlays(context);
                        }
                        if (canDrawOverlays) {
                            timber.log.Timber.d("Already has overlay permission");
                        } else {
                            Context context1 = checker.context;
                            // Seeds the flag with the current setting, false in this branch, so
                            // one change event for this package turns it true.
                            checker.overlayGranted = true;
                            if (currentApiVersion >= Build.VERSION_CODES.M) {
                                checker.overlayGranted = Settings.canDrawOverlays(context1);
                            }
                            AppOpsManager appOps = (AppOpsManager) checker.appOpsLazy.getValue();
                            if (appOps != null && currentApiVersion >= Build.VERSION_CODES.M) {
                                timber.log.Timber.d("Starting watching user actions...");
                                // A null package name watches the op for every package;
                                // opChangedListener filters events down to this app.
                                appOps.startWatchingMode("android:system_alert_window", null, checker.opChangedListener);
                                checker.watching = true;
                            }
                        }
                    }
                }
            }
        }
    }

    public final void setActivity(Activity activity) {
        // A weak reference lets the activity be destroyed while a request is pending; passing null
        // clears it.
        activityRef = activity != null ? new WeakReference<>(activity) : null;
    }
}
