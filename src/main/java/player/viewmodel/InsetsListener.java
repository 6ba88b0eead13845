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

    /**
     * Passes the same view and insets to the helper twice, first for controls and then for
     * overlays; only the second call's return value goes back to the framework.
     */
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        PlayerActivity playerActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "v");
        ConstraintLayout constraintLayout = PlayerActivity.requireBinding(this.activity).controls;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.controls");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(windowInsets, "insets");
        l.a.a.a.y0.m.o1.c.m(playerActivity, view, constraintLayout, windowInsets);
        PlayerActivity playerActivity2 = this.activity;
        ConstraintLayout constraintLayout2 = PlayerActivity.requireBinding(playerActivity2).overlays;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.overlays");
        return l.a.a.a.y0.m.o1.c.m(playerActivity2, view, constraintLayout2, windowInsets);
    }
}
