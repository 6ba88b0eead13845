/*
 * Four-argument callback that forwards new feature, playback, metadata and option values to the
 * activity's settings menu. It works with SettingsClickListener, which opens the menu with the
 * same four values.
 */
package player.viewmodel;

import java.util.Set;

import app.player.state.VideoPlayerMetadataState;
import app.player.state.VideoPlayerOptions;
import app.player.state.VideoPlayerPlaybackState;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class SettingsMenuUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function4<java.util.Set<app.video.renderer.state.SidePanel>, app.player.state.VideoPlayerPlaybackState, app.player.state.VideoPlayerMetadataState, app.player.state.VideoPlayerOptions, kotlin.Unit> {
	public final PlayerActivity activity;

	@Override
	public kotlin.Unit invoke(java.util.Set<app.video.renderer.state.SidePanel> first, app.player.state.VideoPlayerPlaybackState second, app.player.state.VideoPlayerMetadataState third, app.player.state.VideoPlayerOptions fourth) {
		// The feature set is passed on unchanged as a raw Set.
		Set capabilities = (Set) first;
		VideoPlayerPlaybackState playbackState = second;
		VideoPlayerMetadataState metadataState = third;
		VideoPlayerOptions options = fourth;

		// Refreshes the menu only if it is already showing, so an update never opens it.
		activity.settingsMenu.refreshIfShowing(capabilities, playbackState, metadataState, options);

		return Unit.INSTANCE;
	}

	public SettingsMenuUpdater(PlayerActivity activity) {
		// The arity of 4 matches the four parameters of invoke.
		super(4);
		this.activity = activity;
	}
}
