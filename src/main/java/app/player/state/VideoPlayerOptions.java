/*
 * Immutable snapshot of the requested playback choices: repeat mode, quality level, playback rate
 * and subtitle. The three object fields are checked for null on construction, and updates create a
 * new instance through copy$default.
 */
package app.player.state;

import app.video.renderer.state.VideoQuality;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerOptions {
   public final VideoPlayer.RepeatMode repeatMode;
   public final VideoQuality qualityLevel;
   public final float playbackRate;
   public final Subtitle subtitle;

   public VideoPlayerOptions(VideoPlayer.RepeatMode repeatMode, VideoQuality qualityLevel, float playbackRate, Subtitle subtitle) {
      Intrinsics.checkNotNullParameter(repeatMode, "repeatMode");
      Intrinsics.checkNotNullParameter(qualityLevel, "qualityLevel");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      this.repeatMode = repeatMode;
      this.qualityLevel = qualityLevel;
      this.playbackRate = playbackRate;
      this.subtitle = subtitle;
   }

   // Each set bit in mask replaces the corresponding argument with its default value.
   public VideoPlayerOptions(VideoPlayer.RepeatMode repeatMode, VideoQuality qualityLevel, float playbackRate, Subtitle subtitle, int mask) {
      // The defaults are no repeat, VideoQuality.Auto, rate 1.0 and the shared EnabledSubtitle
      // instance, so subtitles start enabled.
      this((mask & 1) != 0 ? VideoPlayer.RepeatMode.None : repeatMode,
            (mask & 2) != 0 ? VideoQuality.Auto : qualityLevel,
            (mask & 4) != 0 ? 1.0F : playbackRate,
            (mask & 8) != 0 ? Subtitle.EnabledSubtitle.INSTANCE : subtitle);
   }

   public VideoPlayerOptions() {
      // Mask 15 covers bits 1, 2, 4 and 8, so every argument is replaced, including the 0.0 rate,
      // and the result has rate 1.0, not 0.0.
      this((VideoPlayer.RepeatMode)null, (VideoQuality)null, 0.0F, (Subtitle)null, 15);
   }

   // Each set bit in mask keeps the corresponding value of the given options.
   public static VideoPlayerOptions copy$default(VideoPlayerOptions options, VideoPlayer.RepeatMode repeatMode, VideoQuality qualityLevel, float playbackRate, Subtitle subtitle, int mask) {
      if ((mask & 1) != 0) {
         repeatMode = options.repeatMode;
      }

      if ((mask & 2) != 0) {
         qualityLevel = options.qualityLevel;
      }

      if ((mask & 4) != 0) {
         playbackRate = options.playbackRate;
      }

      if ((mask & 8) != 0) {
         subtitle = options.subtitle;
      }

      // The null checks run on the merged values, so a cleared bit combined with a null argument
      // fails here instead of producing a copy with a null field.
      Intrinsics.checkNotNullParameter(repeatMode, "repeatMode");
      Intrinsics.checkNotNullParameter(qualityLevel, "qualityLevel");
      Intrinsics.checkNotNullParameter(subtitle, "subtitle");
      return new VideoPlayerOptions(repeatMode, qualityLevel, playbackRate, subtitle);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VideoPlayerOptions) {
            VideoPlayerOptions options = (VideoPlayerOptions)other;
            // Subtitle comparison follows Subtitle.equals: ExtraSubtitle by id and name, the other
            // two variants by identity.
            if (Intrinsics.areEqual(this.repeatMode, options.repeatMode) && Intrinsics.areEqual(this.qualityLevel, options.qualityLevel) && Float.compare(this.playbackRate, options.playbackRate) == 0 && Intrinsics.areEqual(this.subtitle, options.subtitle)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      VideoPlayer.RepeatMode mode = this.repeatMode;
      int result = (mode != null ? mode.hashCode() : 0) * 31;
      VideoQuality quality = this.qualityLevel;
      // The rate enters the hash through floatToIntBits, so the hash agrees with the Float.compare
      // check in equals.
      result = ((result + (quality != null ? quality.hashCode() : 0)) * 31 + Float.floatToIntBits(this.playbackRate)) * 31;
      Subtitle subtitle = this.subtitle;
      return result + (subtitle != null ? subtitle.hashCode() : 0);
   }

   public String toString() {
      return "VideoPlayerOptions(repeatMode=" + this.repeatMode + ", qualityLevel=" + this.qualityLevel + ", playbackRate=" + this.playbackRate + ", subtitle=" + this.subtitle + ")";
   }
}
