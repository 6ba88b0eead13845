/*
 * Contract for recording that a playlist or a single video was played.
 */
package playback.history;

import app.domain.models.VideoPlaylist;

import life.dobby.kimchi.domain.models.PlayableVideo;

public interface PlaybackHistoryLogger {
    void logPlaylist(VideoPlaylist playlist);

    void logVideo(PlayableVideo video);
}
