/*
 * Immutable set of the options chosen for the renderer: quality level, playback rate and subtitle,
 * where the quality level and subtitle may not be null once built. The mask constructor fills
 * unset fields with Auto, 1.0f and the disabled subtitle. copy builds a new instance that keeps
 * chosen fields of an existing one and replaces the rest with its arguments.
 */
package app.player;

import java.util.Objects;

import app.video.renderer.state.VideoQuality;
import app.player.state.Subtitle;
import kotlin.jvm.internal.Intrinsics;

public final class VideoRendererOptions {
    public final VideoQuality qualityLevel;
    public final float playbackRate;
    public final Subtitle subtitle;

    public VideoRendererOptions() {
        // Mask 7 defaults every field: quality Auto, rate 1.0f, subtitle
        // Subtitle.DisabledSubtitle.INSTANCE.
        this(null, 0.0f, null, 7);
    }

    // Each set bit of mask replaces the matching argument with its default value
    public VideoRendererOptions(VideoQuality videoQuality, float _playbackRate, Subtitle subtitle, int mask) {
        // Bit 1 is quality, bit 2 is rate and bit 4 is subtitle. For example, mask 2 keeps the
        // given quality and subtitle and resets only the rate to 1.0f.
        VideoQuality quality = (mask & 1) != 0 ? VideoQuality.Auto : videoQuality;
        float rate = (mask & 2) != 0 ? 1.0f : _playbackRate;
        Subtitle selectedSubtitle = (mask & 4) != 0 ? Subtitle.DisabledSubtitle.INSTANCE : subtitle;
        // These checks run after substitution, so null arguments are fine wherever their bit is
        // set.
        Intrinsics.checkNotNullParameter(quality, "qualityLevel");
        Intrinsics.checkNotNullParameter(selectedSubtitle, "subtitle");
        this.qualityLevel = quality;
        this.playbackRate = rate;
        this.subtitle = selectedSubtitle;
    }
    public VideoRendererOptions(VideoQuality videoQuality, float _playbackRate, Subtitle subtitle) {
        Intrinsics.checkNotNullParameter(videoQuality, "qualityLevel");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.qualityLevel = videoQuality;
        this.playbackRate = _playbackRate;
        this.subtitle = subtitle;
    }

    // Each set bit of mask takes the matching value from the given options
    public static VideoRendererOptions copy(VideoRendererOptions options, VideoQuality previousQualityLevel, float currentPlaybackRate, Subtitle previousSubtitle, int mask) {
        // Here a set bit keeps the existing value instead. For example, mask 5 keeps quality and
        // subtitle and takes only the rate from the arguments.
        if ((mask & 1) != 0) {
            previousQualityLevel = options.qualityLevel;
        }
        if ((mask & 2) != 0) {
            currentPlaybackRate = options.playbackRate;
        }
        if ((mask & 4) != 0) {
            previousSubtitle = options.subtitle;
        }
        // With mask 0, options is not read above, so this line is what still rejects a null
        // options in that case.
        Objects.requireNonNull(options);
        Intrinsics.checkNotNullParameter(previousQualityLevel, "qualityLevel");
        Intrinsics.checkNotNullParameter(previousSubtitle, "subtitle");
        return new VideoRendererOptions(previousQualityLevel, currentPlaybackRate, previousSubtitle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoRendererOptions)) {
            return false;
        }
        VideoRendererOptions playbackOptionsState = (VideoRendererOptions) obj;
        return Intrinsics.areEqual(this.qualityLevel, playbackOptionsState.qualityLevel) && Float.compare(this.playbackRate, playbackOptionsState.playbackRate) == 0 && Intrinsics.areEqual(this.subtitle, playbackOptionsState.subtitle);
    }

    @Override
    public int hashCode() {
        VideoQuality videoQuality = this.qualityLevel;
        // Quality, rate and subtitle are folded in that order with factor 31: (q * 31 +
        // bits(rate)) * 31 + s. A rate of 1.0f contributes 1065353216.
        int floatToIntBits = (Float.floatToIntBits(this.playbackRate) + ((videoQuality != null ? videoQuality.hashCode() : 0) * 31)) * 31;
        Subtitle subtitle = this.subtitle;
        return floatToIntBits + (subtitle != null ? subtitle.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VideoRendererOptions(qualityLevel=");
        builder.append(this.qualityLevel);
        builder.append(", playbackRate=");
        builder.append(this.playbackRate);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        builder.append(")");
        return builder.toString();
    }
}
