/*
 * Keeps the player's controls and overlays clear of system bars and display cutouts. On each
 * insets pass it reads the activity's binding and pads the controls layout, then the overlays
 * layout, from the same insets. It hands back the incoming insets unconsumed, so other listeners
 * and children still see them.
 */
package player.viewmodel;

import android.view.View;
import android.view.WindowInsets;

import androidx.constraintlayout.widget.ConstraintLayout;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final PlayerActivity activity;

    public InsetsListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        PlayerActivity playerActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "v");
        // The binding is read on each call rather than captured, so padding always goes to the
        // layout the activity currently holds.
        ConstraintLayout constraintLayout = this.activity.getBinding().controls;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.controls");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(windowInsets, "insets");
        applyInsets(playerActivity, view, constraintLayout, windowInsets);
        PlayerActivity playerActivity2 = this.activity;
        ConstraintLayout constraintLayout2 = playerActivity2.getBinding().overlays;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.overlays");
        // The controls call's result is dropped: both calls return the same insets object, so
        // returning the second loses nothing.
        return applyInsets(playerActivity2, view, constraintLayout2, windowInsets);
    }

    /**
     * Pads the target by the system bars (and a display cutout), so the controls stay clear of
     * them; returns the insets unchanged.
     */
    @SuppressWarnings("deprecation")
    private static WindowInsets applyInsets(PlayerActivity activity, View view, View target, WindowInsets insets) {
        int left = insets.getSystemWindowInsetLeft();
        int top = insets.getSystemWindowInsetTop();
        int right = insets.getSystemWindowInsetRight();
        int bottom = insets.getSystemWindowInsetBottom();
        // Cutout data exists only from API 28 (P), and the cutout is null on screens without one,
        // so older or uncut devices use bar insets alone.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && insets.getDisplayCutout() != null) {
            android.view.DisplayCutout cutout = insets.getDisplayCutout();
            left = Math.max(left, cutout.getSafeInsetLeft());
            top = Math.max(top, cutout.getSafeInsetTop());
            right = Math.max(right, cutout.getSafeInsetRight());
            // Each side takes the larger of bar and cutout inset: a 24 px status bar under an 80
            // px safe cutout top gives a top padding of 80.
            bottom = Math.max(bottom, cutout.getSafeInsetBottom());
        }
        // This replaces any earlier padding outright rather than adding to it, so repeated insets
        // passes do not stack.
        target.setPadding(left, top, right, bottom);
        return insets;
    }
}
