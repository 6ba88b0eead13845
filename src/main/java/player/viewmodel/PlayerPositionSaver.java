/*
 * The position comes from the state snapshot passed in, not from the player.
 */
package player.viewmodel;

import app.url.YoutubeLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.domain.models.PlayableVideo;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;
import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Opens the playing YouTube video in the YouTube app at the current position, then pauses the
 * player.
 */
public final class PlayerPositionSaver extends Lambda implements Function1 {
	public final PlayerActivity activity;

	@Override
	public Object invoke(Object object) {
		PlayerState state = (PlayerState) object;
		PlayableVideo video = state.getPlayingVideo();

		// When no video is playing or the video is not from YouTube, nothing is opened and
		// playback continues.
		if (video != null && video.isYouTube) {
			// A position of 0 or less is sent as null, so the video opens without a timestamp;
			// 12.5 is sent as 12.5.
			Float timestampSeconds = state.getPlayerTimePosition() > 0.0F
					? Float.valueOf(state.getPlayerTimePosition())
					: null;
			YoutubeLauncher.INSTANCE.openInYoutube(this.activity, video.contentUri, timestampSeconds);

			// The pause happens after the launch so the two players do not play at the same time.
			this.activity.getViewModel().player.pause();
		}

		return Unit.INSTANCE;
	}

	public PlayerPositionSaver(PlayerActivity activity) {
		super(1);
		this.activity = activity;
	}
}
