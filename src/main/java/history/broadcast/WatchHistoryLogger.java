/*
 * Turns played playlists and videos into WatchHistory records and sends each as an explicit
 * broadcast to WatchHistoryBroadcastReceiver. Both logPlaylist and logVideo finish in
 * broadcastHistory, which uses the context given at construction.
 */
package history.broadcast;

import android.content.Context;
import android.content.Intent;

import app.domain.models.PlaylistType;
import app.domain.models.VideoPlaylist;
import playback.history.PlaybackHistoryLogger;

import life.dobby.kimchi.android.receivers.WatchHistoryBroadcastReceiver;
import life.dobby.kimchi.domain.models.PlayableVideo;
import life.dobby.kimchi.domain.models.WatchHistory;

public final class WatchHistoryLogger implements PlaybackHistoryLogger {
	public final Context context;

	public WatchHistoryLogger(Context context) {
		this.context = context;
	}

	@Override
	public void logPlaylist(VideoPlaylist playlist) {
		String playlistId = playlist.contentUri;
		WatchHistory history = null;
		// A playlist with no contentUri or no videos is not logged.
		if (playlistId != null) {
			PlayableVideo video = kotlin.collections.CollectionsKt.firstOrNull(playlist.videos);
			if (video != null) {
				// Joins the playlist URI and the first video's URI with a fixed separator, so "P"
				// and "V" become "P/=&&=/V".
				String videoUrl = playlistId + "/=&&=/" + video.contentUri;
				// Prefixing "playlist:" keeps playlist record ids apart from the plain video ids
				// used by logVideo.
				history = new WatchHistory("playlist:" + playlistId, PlaylistType.YouTubePlaylist,
						videoUrl, playlist.title, null, video.thumbnailUrl, null, null, null,
						System.currentTimeMillis());
			}
		}

		if (history != null) {
			broadcastHistory(history);
		}
	}

	@Override
	public void logVideo(PlayableVideo video) {
		// The isYouTube flag is the only thing that chooses between the YouTube and Local types.
		PlaylistType type = video.isYouTube ? PlaylistType.YouTube : PlaylistType.Local;
		broadcastHistory(new WatchHistory(video.id, type, video.contentUri, video.title, video.author,
				video.thumbnailUrl, video.durationMillis, video.width, video.height, System.currentTimeMillis()));
	}

	public final void broadcastHistory(WatchHistory history) {
		Context context = this.context;
		// The explicit component sends the broadcast only to WatchHistoryBroadcastReceiver.
		Intent intent = new Intent(context, WatchHistoryBroadcastReceiver.class);
		intent.setAction("life.dobby.kimchi.WATCH_HISTORY");
		// Passing the object as an extra requires WatchHistory to be Parcelable or Serializable.
		intent.putExtra("history", history);
		this.context.sendBroadcast(intent);
	}
}
