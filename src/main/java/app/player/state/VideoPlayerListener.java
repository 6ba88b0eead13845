/*
 * Callback interface registered through VideoPlayer.addListener; every method has an empty default
 * body, so an implementation overrides only the changes it needs, and each state callback receives
 * both the previous and the current snapshot.
 */
package app.player.state;

import java.util.Set;

import app.video.renderer.state.SidePanel;

public interface VideoPlayerListener {

   default void onFeaturesChanged(Set<? extends SidePanel> features) {
   }

   default void onMetadataChanged(VideoPlayerMetadataState previous, VideoPlayerMetadataState current) {
   }

   default void onOptionsChanged(VideoPlayerOptions previous, VideoPlayerOptions current) {
   }

   default void onPlaybackStateChanged(VideoPlayerPlaybackState previous, VideoPlayerPlaybackState current) {
   }

   default void onTimeChanged(VideoPlayerTimeState previous, VideoPlayerTimeState current) {
   }
}
