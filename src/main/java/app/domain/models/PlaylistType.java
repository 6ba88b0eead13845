/*
 * Enum with three playlist kinds: Local, YouTube and YouTubePlaylist.
 */
package app.domain.models;

public enum PlaylistType {
    Local, YouTube, YouTubePlaylist
}
