/*
 * Immutable playlist value holding an optional content URI and title plus a required list of
 * PlayableVideo. Equality and hashing go field by field and tolerate null strings.
 */
package app.domain.models;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.domain.models.PlayableVideo;

public final class VideoPlaylist {
    public final String contentUri;
    public final String title;
    public final List<PlayableVideo> videos;
    public VideoPlaylist(String contentUri, String title, List<PlayableVideo> videos) {
        super();
        // Only the list is checked, so contentUri and title may be null, and equals and hashCode
        // allow for that.
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.contentUri = contentUri;
        this.title = title;
        this.videos = videos;
    }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof VideoPlaylist) {
            VideoPlaylist that = (VideoPlaylist) other;
            return Intrinsics.areEqual(contentUri, that.contentUri) && Intrinsics.areEqual(title, that.title) && Intrinsics.areEqual(videos, that.videos);
        }
        return false;
    }
    @Override public int hashCode() {
        int result;
        // The hash is (h(uri)*31 + h(title))*31 + h(videos), where a null counts as 0; with both
        // strings null and an empty list it comes to 1, the empty list's own hash.
        result = (contentUri != null ? contentUri.hashCode() : 0) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        return result + (videos != null ? videos.hashCode() : 0);
    }
    @Override public String toString() {
        return "VideoPlaylist(contentUri=" + contentUri + ", title=" + title + ", videos=" + videos + ")";
    }
}
