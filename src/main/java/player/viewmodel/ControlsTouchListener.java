/*
 * Touch handler for the player activity that asks the activity's view model to toggle focus each
 * time a gesture ends with the finger lifted.
 */
package player.viewmodel;

import android.view.MotionEvent;
import android.view.View;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class ControlsTouchListener implements View.OnTouchListener {
    public final PlayerActivity activity;

    public ControlsTouchListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        // 1 = MotionEvent.ACTION_UP
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            PlayerActivity playerActivity = this.activity;
            PlayerViewModel viewModel = playerActivity.getViewModel();
            // Only the lift triggers the toggle, so one press and release gives exactly one
            // change.
            viewModel.updateState(PlayerFocusToggle.INSTANCE);
        }
        // Returning true consumes every event, down and move included, so views underneath never
        // receive this touch stream.
        return true;
    }
}
