/*
 * Immutable snapshot of what is loaded: the video queue, the playing index, the duration, an
 * optional aspect ratio, and the quality levels and extra subtitles on offer. The constructor
 * rejects null lists. Derived values are built on first use by Kotlin lazy delegates that read
 * only final fields, so they cannot drift from the stored data. Changes create a new instance
 * through copy$default, and equals and hashCode cover only the six stored fields, not the lazies.
 */
package app.player.state;

import java.util.List;

import app.video.renderer.state.VideoQuality;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import life.dobby.kimchi.domain.models.PlayableVideo;

public final class VideoPlayerMetadataState {
   public final List<PlayableVideo> queue;
   public final int playingIndex;
   public final float duration;
   public final Float aspectRatio;
   public final List<VideoQuality> supportedQualityLevels;
   public final List<Subtitle.ExtraSubtitle> extraSubtitles;
   /**
    * Each Lazy is evaluated once, on the first getValue, and then cached; Kotlin's default lazy
    * mode synchronizes that first evaluation.
    */
   public final Lazy currentVideo$delegate;
   public final Lazy multipleVideos$delegate;
   public final Lazy currentVideoEnabled$delegate;

   public VideoPlayerMetadataState(List<PlayableVideo> queue, int playingIndex, float duration, Float aspectRatio, List<? extends VideoQuality> supportedQualityLevels, List<Subtitle.ExtraSubtitle> extraSubtitles) {
      Intrinsics.checkNotNullParameter(queue, "queue");
      Intrinsics.checkNotNullParameter(supportedQualityLevels, "supportedQualityLevels");
      Intrinsics.checkNotNullParameter(extraSubtitles, "extraSubtitles");
      this.queue = queue;
      this.playingIndex = playingIndex;
      this.duration = duration;
      this.aspectRatio = aspectRatio;
      this.supportedQualityLevels = (List<VideoQuality>) supportedQualityLevels;
      this.extraSubtitles = extraSubtitles;
      this.currentVideo$delegate = LazyKt.lazy(() -> {
         // getOrNull returns null when playingIndex is outside the queue, so the default state,
         // with index -1 and an empty queue, gives a null current video instead of throwing.
         return CollectionsKt.getOrNull(this.queue, this.playingIndex);
      });
      this.multipleVideos$delegate = LazyKt.lazy(() -> {
         boolean multiple;
         // True only for two or more videos; an empty or single-item queue gives false.
         if (this.queue.size() > 1) {
            multiple = true;
         } else {
            multiple = false;
         }
         return multiple;
      });
      this.currentVideoEnabled$delegate = LazyKt.lazy(() -> {
         PlayableVideo video = this.getCurrentVideo();
         return video != null && video.isYouTube;
      });
   }

   // Each set bit in mask replaces the corresponding argument with its default value.
   public VideoPlayerMetadataState(List queue, int playingIndex, float duration, Float aspectRatio, List supportedQualityLevels, List extraSubtitles, int mask) {
      // The defaults are an empty queue, index -1, duration -1, no aspect ratio and empty lists;
      // for example, mask 3 replaces only queue and playingIndex.
      this((mask & 1) != 0 ? (List)EmptyList.INSTANCE : queue,
            (mask & 2) != 0 ? -1 : playingIndex,
            (mask & 4) != 0 ? -1.0F : duration,
            (mask & 8) != 0 ? null : aspectRatio,
            (mask & 16) != 0 ? (List)EmptyList.INSTANCE : supportedQualityLevels,
            (mask & 32) != 0 ? (List)EmptyList.INSTANCE : extraSubtitles);
   }

   public VideoPlayerMetadataState() {
      // Mask 63 sets all six bits, so the 0 and 0.0 passed here are discarded and the instance
      // holds index -1 and duration -1.0.
      this((List)null, 0, 0.0F, (Float)null, (List)null, (List)null, 63);
   }

   public final boolean getHasMultipleVideos() {
      return (Boolean)this.multipleVideos$delegate.getValue();
   }

   public final PlayableVideo getCurrentVideo() {
      return (PlayableVideo)this.currentVideo$delegate.getValue();
   }

   // Each set bit in mask keeps the corresponding value of the given state.
   public static VideoPlayerMetadataState copy$default(VideoPlayerMetadataState state, List queue, int playingIndex, float duration, Float aspectRatio, List supportedQualityLevels, List extraSubtitles, int mask) {
      if ((mask & 1) != 0) {
         queue = state.queue;
      }

      if ((mask & 2) != 0) {
         playingIndex = state.playingIndex;
      }

      if ((mask & 4) != 0) {
         duration = state.duration;
      }

      if ((mask & 8) != 0) {
         aspectRatio = state.aspectRatio;
      }

      if ((mask & 16) != 0) {
         supportedQualityLevels = state.supportedQualityLevels;
      }

      if ((mask & 32) != 0) {
         extraSubtitles = state.extraSubtitles;
      }

      // The checks run after the masking, so a caller that leaves a bit clear must supply a
      // non-null list for that field, or the copy fails.
      Intrinsics.checkNotNullParameter(queue, "queue");
      Intrinsics.checkNotNullParameter(supportedQualityLevels, "supportedQualityLevels");
      Intrinsics.checkNotNullParameter(extraSubtitles, "extraSubtitles");
      return new VideoPlayerMetadataState(queue, playingIndex, duration, aspectRatio, supportedQualityLevels, extraSubtitles);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VideoPlayerMetadataState) {
            VideoPlayerMetadataState state = (VideoPlayerMetadataState)other;
            // Float.compare treats NaN durations as equal and 0.0 and -0.0 as different, unlike
            // ==; hashCode uses floatToIntBits to agree with it.
            if (Intrinsics.areEqual(this.queue, state.queue) && this.playingIndex == state.playingIndex && Float.compare(this.duration, state.duration) == 0 && Intrinsics.areEqual((Object)this.aspectRatio, (Object)state.aspectRatio) && Intrinsics.areEqual(this.supportedQualityLevels, state.supportedQualityLevels) && Intrinsics.areEqual(this.extraSubtitles, state.extraSubtitles)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      List list = this.queue;
      // This is a 31-multiplier fold over the six fields in declaration order, so reordering the
      // steps changes every hash.
      int result = (list != null ? list.hashCode() : 0) * 31 + this.playingIndex;
      result = (result * 31 + Float.floatToIntBits(this.duration)) * 31;
      Float ratio = this.aspectRatio;
      result = (result + (ratio != null ? ratio.hashCode() : 0)) * 31;
      list = this.supportedQualityLevels;
      result = (result + (list != null ? list.hashCode() : 0)) * 31;
      List subtitles = this.extraSubtitles;
      return result + (subtitles != null ? subtitles.hashCode() : 0);
   }

   public String toString() {
      return "VideoPlayerMetadataState(queue=" + this.queue + ", playingIndex=" + this.playingIndex + ", duration=" + this.duration + ", aspectRatio=" + this.aspectRatio + ", supportedQualityLevels=" + this.supportedQualityLevels + ", extraSubtitles=" + this.extraSubtitles + ")";
   }
}
