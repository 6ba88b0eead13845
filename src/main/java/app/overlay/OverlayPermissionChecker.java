/*
 * Answers whether the app may draw overlays, and on API 23–27 also tracks that state from app-op
 * change events. The requester seeds overlayGranted and registers opChangedListener through the
 * lazily fetched AppOpsManager. The listener flips the flag each time the overlay op changes for
 * this package, and stopWatching unregisters it. hasOverlayPermission reads the system setting
 * and, on those API levels, falls back to the flag.
 */
package app.overlay;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayPermissionChecker {
    public final Context context;
    public final Lazy appOpsLazy;
    public final AppOpsManager.OnOpChangedListener opChangedListener;

    public boolean overlayGranted;
    public boolean watching;

    public OverlayPermissionChecker(Context context) {
        this.context = context;
        appOpsLazy = kotlin.LazyKt.lazy(new Function0<AppOpsManager>() {
            @Override
            public AppOpsManager invoke() {
                Object appOps = OverlayPermissionChecker.this.context.
                        getSystemService(Context.APP_OPS_SERVICE);
                // Yields null instead of throwing if the service is missing or of another type;
                // each caller checks for null before use.
                return appOps instanceof AppOpsManager ? (AppOpsManager) appOps : null;
            }
        });
        opChangedListener = new AppOpsManager.OnOpChangedListener() {
            @Override
            public final void onOpChanged(String op, String packageName) {
                if (Intrinsics.areEqual(OverlayPermissionChecker.this.context.getPackageName(), packageName)) {
                    if (Intrinsics.areEqual("android:system_alert_window", op)) {
                        // The flag is toggled, not reread: each change event for this package
                        // counts as the user flipping the switch, so a seed of false becomes true
                        // after one event and false again after a second.
                        OverlayPermissionChecker.this.overlayGranted ^= true;
                        timber.log.Timber.d("switched overlay check: " + OverlayPermissionChecker.this.overlayGranted);
                    }
                }
            }
        };
    }

    public final void stopWatching() {
        // Only unregisters when a watch was started, so repeated calls, or calls before any watch,
        // do nothing.
        if (watching) {
            watching = false;
            timber.log.Timber.d("Clearing watching user actions...");
            AppOpsManager value = (AppOpsManager) appOpsLazy.getValue();
            if (value != null) {
                value.stopWatchingMode(opChangedListener);
            }
        }
    }

    public final boolean hasOverlayPermission() {
        Context ctx = context;
        int sdk;
        // Below API 23 overlays need no runtime grant, so the result stays true there.
        boolean canDrawOverlays = true;
        sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.M) {
            canDrawOverlays = Settings.canDrawOverlays(ctx);
        }
        // on API 23-27 fall back to the state tracked through app-op changes
        boolean isPermissive = sdk >= Build.VERSION_CODES.M && sdk <= Build.VERSION_CODES.O_MR1;
        if (!isPermissive) return canDrawOverlays;
        if (canDrawOverlays) return true;
        return overlayGranted;
    }
}
