/*
 * Click handler for the lock button. It reads the current locked flag from the view model, moves
 * the state to the opposite value, and tells the user with a message toast and an analytics event.
 */
package player.viewmodel;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.player.overlay.MessageView;
import app.remoteconfig.AnalyticsConfig;
import life.dobby.kimchi.R;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;
import unnamed.LockStateReducer;

public final class LockButtonListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public LockButtonListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        // The next state is the negation of the locked flag read now, so each click flips lock on
        // or off.
        boolean z2 = !((Boolean) com.airbnb.mvrx.StateContainerKt.withState(this.activity.getViewModel(), LockStatePredicate.instance)).booleanValue();
        PlayerViewModel viewModel = this.activity.getViewModel();
        if (z2) {
            viewModel.updateState(LockStateReducer.lock);
            // onLocked runs only when locking; unlocking just updates state.
            viewModel.onLocked();
        } else {
            viewModel.updateState(LockStateReducer.unlock);
        }
        // Both branches below set a value, so the result is locked text when locking and unlocked
        // text when unlocking.
        int i = R.string.player_activity_locked;
        if (z2) {
            i = R.string.player_activity_locked;
        } else if (!z2) {
            i = R.string.player_activity_unlocked;
        }
        // The string comes from the toast view's own resources, so it follows that view's
        // configuration.
        MessageView requireMessageToast = this.activity.getMessageToastController();
        String string = requireMessageToast.view.getResources().getString(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "view.resources.getString(messageResId)");
        requireMessageToast.show(string);
        if (z2) {
            // Events are logged only when analytics is enabled and the analytics instance is set;
            // otherwise nothing is sent and no error follows.
            if (AnalyticsConfig.enabled) {
                FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("player_activity_locked", null);
                }
            }
        } else if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("player_activity_unlocked", null);
            }
        }
    }
}
