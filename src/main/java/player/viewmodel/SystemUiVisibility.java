/*
 * Sets the player window's system UI flags from two Booleans. It either shows the system bars over
 * a stable fullscreen layout or hides them in immersive sticky mode, writing the decor view's
 * flags directly.
 */
package player.viewmodel;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class SystemUiVisibility extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Boolean, Boolean, kotlin.Unit> {
    public final PlayerActivity activity;

    public SystemUiVisibility(PlayerActivity playerActivity) {
        super(2);
        this.activity = playerActivity;
    }

    @Override
    public kotlin.Unit invoke(Boolean obj, Boolean obj2) {
        boolean booleanValue = obj.booleanValue();
        boolean booleanValue2 = obj2.booleanValue();
        Activity activity = this.activity;
        // Bars show only when the first flag is false and the second true. So (false, true) shows
        // them, while (true, true), (true, false) and (false, false) all hide them.
        boolean showSystemBars = !booleanValue && booleanValue2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$this$setSystemUiVisibility");
        if (showSystemBars) {
            // Stable fullscreen layout with the system bars shown.
            Window window = activity.getWindow();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(window, "window");
            View decorView = window.getDecorView();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // The layout flags keep content laid out as if bars were hidden, so showing them does
            // not resize or shift the player.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Immersive sticky mode with status and navigation bars hidden.
            Window window = activity.getWindow();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(window, "window");
            View decorView = window.getDecorView();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // Sticky immersive lets a swipe reveal the bars briefly without clearing these flags,
            // so they hide again on their own.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        return kotlin.Unit.INSTANCE;
    }
}
