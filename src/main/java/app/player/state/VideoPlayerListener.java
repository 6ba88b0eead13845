package app.player.state;

import java.util.Set;

import app.video.renderer.state.SidePanel;

/**
 * Every callback except onFeaturesChanged receives both the previous and the current snapshot.
 * onFeaturesChanged receives only the new set.
 */
public interface VideoPlayerListener {

   void onFeaturesChanged(Set<? extends SidePanel> features);

   void onMetadataChanged(VideoPlayerMetadataState previous, VideoPlayerMetadataState current);

   void onOptionsChanged(VideoPlayerOptions previous, VideoPlayerOptions current);

   void onPlaybackStateChanged(VideoPlayerPlaybackState previous, VideoPlayerPlaybackState current);

   void onTimeChanged(VideoPlayerTimeState previous, VideoPlayerTimeState current);
}
