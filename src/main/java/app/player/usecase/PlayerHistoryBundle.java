/*
 * Pairs a VideoPlayer with a PlaybackHistoryLogger in two public final fields, so both travel
 * together as one constructor argument.
 */
package app.player.usecase;

import playback.history.PlaybackHistoryLogger;
import app.player.state.VideoPlayer;

public final class PlayerHistoryBundle {
    public final VideoPlayer player;
    public final PlaybackHistoryLogger playbackHistoryLogger;

    public PlayerHistoryBundle(VideoPlayer player, PlaybackHistoryLogger playbackHistoryLogger) {
        this.player = player;
        this.playbackHistoryLogger = playbackHistoryLogger;
    }
}
