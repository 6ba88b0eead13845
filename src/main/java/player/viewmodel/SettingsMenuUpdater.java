package player.viewmodel;

import java.util.Set;

import app.player.state.VideoPlayerMetadataState;
import app.player.state.VideoPlayerOptions;
import app.player.state.VideoPlayerPlaybackState;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

/**
 * Arguments arrive untyped, in this order: capabilities, playback state, metadata state, options.
 * A wrong order fails with ClassCastException.
 */
public final class SettingsMenuUpdater extends Lambda implements Function4 {
	public final PlayerActivity activity;

	@Override
	public Object invoke(Object first, Object second, Object third, Object fourth) {
		Set capabilities = (Set) first;
		VideoPlayerPlaybackState playbackState = (VideoPlayerPlaybackState) second;
		VideoPlayerMetadataState metadataState = (VideoPlayerMetadataState) third;
		VideoPlayerOptions options = (VideoPlayerOptions) fourth;

		activity.settingsMenu.refreshIfShowing(capabilities, playbackState, metadataState, options);

		return Unit.INSTANCE;
	}

	public SettingsMenuUpdater(PlayerActivity activity) {
		super(4);
		this.activity = activity;
	}
}
