/*
 * Immutable YouTube video reference (id, title and channel name) that can be turned into a
 * PlayableVideo. Its thumbnail URL is derived from the id and is built only the first time it is
 * used.
 */
package app.domain.models;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.domain.models.PlayableVideo;

public final class YouTubeVideo {
    public final String videoId;
    public final String title;
    public final String channelName;
    public final Lazy<String> thumbnailUrl;
    public YouTubeVideo(String videoId, String title, String channelName) {
        super();
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        this.videoId = videoId;
        this.title = title;
        this.channelName = channelName;
        // kotlin lazy is synchronized by default, so the string is built once on first read and
        // then reused; it depends only on videoId.
        this.thumbnailUrl = kotlin.LazyKt.lazy(() -> "https://i.ytimg.com/vi/" + videoId + "/mqdefault.jpg");
    }
    public final PlayableVideo toPlayableVideo() {
        // For videoId "abc" the second argument becomes "yt:abc"; four other arguments stay null,
        // and reading the thumbnail here forces the lazy value.
        return new PlayableVideo( VideoSource.YouTube, "yt:" + videoId,
            videoId,
            title,
            channelName,
            null,
            this.thumbnailUrl.getValue(),
            null,
            null,
            null);
    }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof YouTubeVideo) {
            YouTubeVideo that = (YouTubeVideo) other;
            // thumbnailUrl is left out of equals and hashCode because it follows from videoId.
            return Intrinsics.areEqual(videoId, that.videoId) && Intrinsics.areEqual(title, that.title) && Intrinsics.areEqual(channelName, that.channelName);
        }
        return false;
    }
    @Override public int hashCode() {
        int result;
        result = (videoId != null ? videoId.hashCode() : 0) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        return result + (channelName != null ? channelName.hashCode() : 0);
    }
    @Override public String toString() {
        return "YouTubeVideo(videoId=" + videoId + ", title=" + title + ", channelName=" + channelName + ")";
    }
}
