/*
 * Immutable snapshot of what the player is actually doing: its PlayingState, the quality, rate and
 * subtitle currently applied, and whether seeking is ready. Boolean views over playingState, such
 * as isPlaying and isError, and the combined getCanSeek and isActive are Kotlin lazies computed on
 * first read. getCanSeek and isActive call the per-state getters, so they always follow
 * playingState. copy builds a whole new instance and re-runs the null checks.
 */
package app.player.state;

import app.video.renderer.state.PlayingState;
import app.video.renderer.state.VideoQuality;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerPlaybackState {
   public final PlayingState playingState;
   public final VideoQuality appliedQualityLevel;
   public final float appliedPlaybackRate;
   public final Subtitle appliedSubtitle;
   public final boolean readyToSeek;
   /**
    * Each lazy is computed at most once per instance and then cached; because every input is
    * final, the cached value always matches the stored fields.
    */
   public final Lazy canSeek$delegate;
   public final Lazy active$delegate;
   public final Lazy preparing$delegate;
   public final Lazy playing$delegate;
   public final Lazy ended$delegate;
   public final Lazy error$delegate;
   public final Lazy unavailable$delegate;

   public VideoPlayerPlaybackState(PlayingState playingState, VideoQuality appliedQualityLevel, float appliedPlaybackRate, Subtitle appliedSubtitle, boolean readyToSeek) {
      Intrinsics.checkNotNullParameter(playingState, "playingState");
      Intrinsics.checkNotNullParameter(appliedQualityLevel, "appliedQualityLevel");
      Intrinsics.checkNotNullParameter(appliedSubtitle, "appliedSubtitle");
      this.playingState = playingState;
      this.appliedQualityLevel = appliedQualityLevel;
      this.appliedPlaybackRate = appliedPlaybackRate;
      this.appliedSubtitle = appliedSubtitle;
      this.readyToSeek = readyToSeek;
      this.canSeek$delegate = LazyKt.lazy(() -> {
         // Seeking needs readyToSeek and a state that is neither Error nor Unavailable; for
         // example, readyToSeek true with Paused or Ended gives true, while readyToSeek true with
         // Error gives false.
         return !readyToSeek || isError() || isUnavailable() ? false : true;
      });
      this.active$delegate = LazyKt.lazy(() -> {
         // Preparing counts as active along with Playing; any other state gives false.
         return isPlaying() || isPreparing();
      });
      this.preparing$delegate = LazyKt.lazy(() -> {
         return playingState == PlayingState.Preparing;
      });
      this.playing$delegate = LazyKt.lazy(() -> {
         return playingState == PlayingState.Playing;
      });
      this.ended$delegate = LazyKt.lazy(() -> {
         return playingState == PlayingState.Ended;
      });
      this.error$delegate = LazyKt.lazy(() -> {
         return playingState == PlayingState.Error;
      });
      this.unavailable$delegate = LazyKt.lazy(() -> {
         return playingState == PlayingState.Unavailable;
      });
   }

   // Each set bit in mask replaces the corresponding argument with its default value.
   public VideoPlayerPlaybackState(PlayingState playingState, VideoQuality appliedQualityLevel, float appliedPlaybackRate, Subtitle appliedSubtitle, boolean readyToSeek, int mask) {
      // The defaults start in Preparing with Auto quality, rate 1.0, the shared EnabledSubtitle,
      // and seeking not ready.
      this((mask & 1) != 0 ? PlayingState.Preparing : playingState,
            (mask & 2) != 0 ? VideoQuality.Auto : appliedQualityLevel,
            (mask & 4) != 0 ? 1.0F : appliedPlaybackRate,
            (mask & 8) != 0 ? Subtitle.EnabledSubtitle.INSTANCE : appliedSubtitle,
            (mask & 16) != 0 ? false : readyToSeek);
   }

   public VideoPlayerPlaybackState() {
      // Mask 31 covers all five bits, so the default instance is Preparing, which makes isActive
      // true while getCanSeek is false.
      this((PlayingState)null, (VideoQuality)null, 0.0F, (Subtitle)null, false, 31);
   }

   public final boolean getCanSeek() {
      return (Boolean)this.canSeek$delegate.getValue();
   }

   public final boolean isActive() {
      return (Boolean)this.active$delegate.getValue();
   }

   public final boolean isEnded() {
      return (Boolean)this.ended$delegate.getValue();
   }

   public final boolean isError() {
      return (Boolean)this.error$delegate.getValue();
   }

   public final boolean isPlaying() {
      return (Boolean)this.playing$delegate.getValue();
   }

   public final boolean isPreparing() {
      return (Boolean)this.preparing$delegate.getValue();
   }

   public final boolean isUnavailable() {
      return (Boolean)this.unavailable$delegate.getValue();
   }

   /**
    * copy takes every field explicitly, so a caller changing one field must pass the rest from the
    * current instance.
    */
   public final VideoPlayerPlaybackState copy(PlayingState playingState, VideoQuality appliedQualityLevel, float appliedPlaybackRate, Subtitle appliedSubtitle, boolean readyToSeek) {
      Intrinsics.checkNotNullParameter(playingState, "playingState");
      Intrinsics.checkNotNullParameter(appliedQualityLevel, "appliedQualityLevel");
      Intrinsics.checkNotNullParameter(appliedSubtitle, "appliedSubtitle");
      return new VideoPlayerPlaybackState(playingState, appliedQualityLevel, appliedPlaybackRate, appliedSubtitle, readyToSeek);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VideoPlayerPlaybackState) {
            VideoPlayerPlaybackState state = (VideoPlayerPlaybackState)other;
            // Only the five stored fields are compared, since the lazies derive from them.
            if (Intrinsics.areEqual(this.playingState, state.playingState) && Intrinsics.areEqual(this.appliedQualityLevel, state.appliedQualityLevel) && Float.compare(this.appliedPlaybackRate, state.appliedPlaybackRate) == 0 && Intrinsics.areEqual(this.appliedSubtitle, state.appliedSubtitle) && this.readyToSeek == state.readyToSeek) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      PlayingState state = this.playingState;
      int result = (state != null ? state.hashCode() : 0) * 31;
      VideoQuality quality = this.appliedQualityLevel;
      result = ((result + (quality != null ? quality.hashCode() : 0)) * 31 + Float.floatToIntBits(this.appliedPlaybackRate)) * 31;
      Subtitle subtitle = this.appliedSubtitle;
      result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
      // A true readyToSeek adds 1 to the folded hash and a false one adds 0.
      int ready = this.readyToSeek ? 1 : 0;
      int readyHash = ready;
      if (ready != 0) {
         readyHash = 1;
      }

      return result + readyHash;
   }

   public String toString() {
      return "VideoPlayerPlaybackState(playingState=" + this.playingState + ", appliedQualityLevel=" + this.appliedQualityLevel + ", appliedPlaybackRate=" + this.appliedPlaybackRate + ", appliedSubtitle=" + this.appliedSubtitle + ", readyToSeek=" + this.readyToSeek + ")";
   }
}
