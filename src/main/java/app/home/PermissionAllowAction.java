/*
 * Handles a click on the home screen's permission prompt. It logs an analytics event when
 * analytics is on, then asks the fragment to request storage permission.
 */
package app.home;

import app.remoteconfig.AnalyticsConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import life.dobby.kimchi.feats.home.HomeFragment;

import java.util.List;

public final class PermissionAllowAction extends Lambda<Unit> implements Function0<Unit> {

    public final HomeFragment controller;
    public final List videos;

    public PermissionAllowAction(HomeFragment modelBuilder, List list) {
        super(0);
        this.controller = modelBuilder;
        this.videos = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The event is logged only when analytics is enabled and the Firebase instance exists. The
        // permission request below runs either way.
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics firebaseAnalytics = AnalyticsConfig.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("home_permission_allow_click", null);
            }
        }
        HomeFragment homeFragment = this.controller;
        int i = HomeFragment.REQUEST_NONE;
        // Requesting permission is left to the fragment. This action only triggers it.
        homeFragment.requestStoragePermission();
        return Unit.INSTANCE;
    }
}
