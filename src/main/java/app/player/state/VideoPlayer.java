/*
 * Defines what a player implementation exposes: four state snapshots (metadata, options, playback,
 * time), the set of available side panels, command methods that change them, and listener
 * registration for change notifications. attachView, awaitAttachedView and awaitView are Kotlin
 * suspend functions, so Java callers pass a Continuation and may get the coroutine suspension
 * marker back instead of a result.
 */
package app.player.state;

import android.view.View;

import java.util.List;
import java.util.Set;

import app.video.renderer.state.SidePanel;
import app.video.renderer.state.VideoQuality;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import life.dobby.kimchi.domain.models.PlayableVideo;

public interface VideoPlayer {
   Set<SidePanel> getAvailableFeatures();

   VideoPlayerMetadataState getMetadataState();

   VideoPlayerOptions getOptions();

   VideoPlayerPlaybackState getPlaybackState();

   VideoPlayerTimeState getTimeState();

   Object attachView(View view, Continuation<? super Unit> continuation);

   Object awaitAttachedView(Continuation<? super View> continuation);

   Object awaitView(Continuation<? super View> continuation);

   void addListener(VideoPlayerListener listener);

   void destroy();

   void loadQueue(List<PlayableVideo> queue, int playingIndex);

   void pause();

   void play();

   void prepare();

   void removeListener(VideoPlayerListener listener);

   void reset();

   void resume();

   void setAspectRatio(float aspectRatio);

   void setPlaybackRate(float rate);

   void setPlaybackState(RepeatMode repeatMode);

   void setPlayingIndex(int index);

   void setQualityLevel(VideoQuality quality);

   void setSubtitle(Subtitle subtitle);

   void stop();

   /**
    * This is the type setPlaybackState takes and VideoPlayerOptions.repeatMode stores; None is the
    * options default.
    */
   public static enum RepeatMode {
      None,
      RepeatOne;
   }
}
