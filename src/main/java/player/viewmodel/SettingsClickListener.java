/*
 * Handles the settings button. It logs an analytics event when analytics is enabled and an
 * instance exists, then opens the activity's settings menu.
 */
package player.viewmodel;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.player.state.VideoPlayer;
import app.player.overlay.PlayerSettingsMenu;
import app.remoteconfig.AnalyticsConfig;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class SettingsClickListener implements View.OnClickListener {
	public final PlayerActivity activity;

	@Override
	public final void onClick(View view) {
		if (AnalyticsConfig.enabled) {
			FirebaseAnalytics firebaseAnalytics = AnalyticsConfig.firebaseAnalytics;
			if (firebaseAnalytics != null) {
				firebaseAnalytics.logEvent("player_activity_settings_click", null);
			}
		}

		// All four values are read from the player at click time, so the menu opens with the
		// current features, playback state, metadata and options.
		VideoPlayer player = activity.getViewModel().player;
		PlayerSettingsMenu settingsMenu = this.activity.settingsMenu;
		// The argument order matches refreshIfShowing in SettingsMenuUpdater.
		settingsMenu.show(player.getAvailableFeatures(), player.getPlaybackState(), player.getMetadataState(),
				player.getOptions());
	}

	public SettingsClickListener(PlayerActivity activity) {
		this.activity = activity;
	}
}
