/*
 * Handles seek bar events for the player activity. A click logs an analytics event when analytics
 * is enabled and resets the player state to the default update. The end of a seek touch sends the
 * position to the player, applies the cleared state update and queues a blur. Both paths look up
 * the view model through the activity at call time.
 */
package player.viewmodel;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class PlayerSeekListener implements com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener {
    public final PlayerActivity activity;

    public PlayerSeekListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    public void a() {
        // The event is sent only when analytics is enabled and an instance exists; the state reset
        // below runs in either case.
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("player_activity_seek_bar_click", null);
            }
        }
        PlayerActivity activity = this.activity;
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        PlayerViewModel viewModel = activity.getViewModel();
        viewModel.updateState(unnamed.PlayerStateUpdate.DEFAULT_STATE);
    }

    @Override
    public void seekTo(float position) {
        timber.log.Timber.d("onSeekTouchEnded: " + position);
        PlayerActivity activity = this.activity;
        PlayerActivity.Companion companion = PlayerActivity.Companion;
        PlayerViewModel viewModel = activity.getViewModel();
        // The seek position goes to the player before the state update, and enqueueBlur runs last,
        // after the state is cleared.
        viewModel.player.setAspectRatio(position);
        viewModel.updateState(unnamed.PlayerStateUpdate.CLEARED_STATE);
        viewModel.enqueueBlur();
    }
}
