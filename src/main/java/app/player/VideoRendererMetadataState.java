/*
 * Immutable value holding what the renderer reports about a video: duration, an optional aspect
 * ratio, the supported quality levels and extra subtitles. Instances come from the four-argument
 * constructor, from the mask constructor that swaps in defaults, or from copy$default, which takes
 * chosen fields from an existing state and builds a new one. The two lists must not be null, while
 * aspectRatio may be. equals, hashCode and toString cover all four fields.
 */
package app.player;

import java.util.List;

import app.video.renderer.state.VideoQuality;
import app.player.state.Subtitle.ExtraSubtitle;
import kotlin.jvm.internal.Intrinsics;

public final class VideoRendererMetadataState {
    public final Float aspectRatio;
    public final float duration;
    public final List<VideoQuality> supportedQualityLevels;
    public final List<ExtraSubtitle> extraSubtitles;

    public VideoRendererMetadataState() {
        // Mask 15 sets all four bits, so the placeholders passed here are ignored. Duration
        // becomes -1.0f rather than the 0.0f given, aspectRatio becomes null and both lists become
        // empty, so the null lists never reach the null checks.
        this(0.0f, null, null, null, 15);
    }

    public VideoRendererMetadataState(float duration, Float aspectRatio, List<? extends VideoQuality> supportedQualityLevels, List<ExtraSubtitle> extraSubtitles) {
        Intrinsics.checkNotNullParameter(supportedQualityLevels, "supportedQualityLevels");
        Intrinsics.checkNotNullParameter(extraSubtitles, "extraSubtitles");
        this.duration = duration;
        this.aspectRatio = aspectRatio;
        this.supportedQualityLevels = (List<VideoQuality>) supportedQualityLevels;
        this.extraSubtitles = extraSubtitles;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public VideoRendererMetadataState(float duration, Float aspectRatio, List supportedQualityLevels, List extraSubtitles, int mask) {
        // Defaults are substituted before the null checks below, so a null list is accepted only
        // when its bit is set. For example, mask 4 with a null supportedQualityLevels yields an
        // empty list, while mask 0 with the same null fails the check.
        float durationValue = (mask & 1) != 0 ? -1.0f : duration;
        Float aspectRatioValue = (mask & 2) != 0 ? null : aspectRatio;
        List qualityLevels = (mask & 4) != 0 ? kotlin.collections.EmptyList.INSTANCE : supportedQualityLevels;
        List subtitles = (mask & 8) != 0 ? kotlin.collections.EmptyList.INSTANCE : extraSubtitles;
        Intrinsics.checkNotNullParameter(qualityLevels, "supportedQualityLevels");
        Intrinsics.checkNotNullParameter(subtitles, "extraSubtitles");
        this.duration = durationValue;
        this.aspectRatio = aspectRatioValue;
        this.supportedQualityLevels = qualityLevels;
        this.extraSubtitles = subtitles;
    }

    // Each set bit of mask takes the matching value from the given state
    public static VideoRendererMetadataState copy$default(VideoRendererMetadataState state, float duration, Float aspectRatio, List supportedQualityLevels, List extraSubtitles, int mask) {
        // Bits follow the mask constructor: 1 is duration, 2 is aspectRatio, 4 is quality levels
        // and 8 is subtitles. With mask 13 only aspectRatio comes from the arguments, so passing
        // null there clears the ratio while the rest is carried over.
        if ((mask & 1) != 0) {
            duration = state.duration;
        }
        if ((mask & 2) != 0) {
            aspectRatio = state.aspectRatio;
        }
        if ((mask & 4) != 0) {
            supportedQualityLevels = state.supportedQualityLevels;
        }
        if ((mask & 8) != 0) {
            extraSubtitles = state.extraSubtitles;
        }
        Intrinsics.checkNotNullParameter(supportedQualityLevels, "supportedQualityLevels");
        Intrinsics.checkNotNullParameter(extraSubtitles, "extraSubtitles");
        return new VideoRendererMetadataState(duration, aspectRatio, supportedQualityLevels, extraSubtitles);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoRendererMetadataState)) {
            return false;
        }
        VideoRendererMetadataState other = (VideoRendererMetadataState) obj;
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart, which matches the
        // floatToIntBits hash below.
        return Float.compare(this.duration, other.duration) == 0 && Intrinsics.areEqual(this.aspectRatio, other.aspectRatio) && Intrinsics.areEqual(this.supportedQualityLevels, other.supportedQualityLevels) && Intrinsics.areEqual(this.extraSubtitles, other.extraSubtitles);
    }

    @Override
    public int hashCode() {
        int floatToIntBits = Float.floatToIntBits(this.duration) * 31;
        Float ratio = this.aspectRatio;
        // Each field is added and then multiplied by 31 in turn: duration, aspectRatio, quality
        // levels, then subtitles. A null aspectRatio contributes 0.
        int hashCode = (floatToIntBits + (ratio != null ? ratio.hashCode() : 0)) * 31;
        List<VideoQuality> list = this.supportedQualityLevels;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        List<ExtraSubtitle> list2 = this.extraSubtitles;
        return hashCode2 + (list2 != null ? list2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VideoRendererMetadataState(duration=");
        builder.append(this.duration);
        builder.append(", aspectRatio=");
        builder.append(this.aspectRatio);
        builder.append(", supportedQualityLevels=");
        builder.append(this.supportedQualityLevels);
        builder.append(", extraSubtitles=");
        builder.append(this.extraSubtitles);
        builder.append(")");
        return builder.toString();
    }
}
