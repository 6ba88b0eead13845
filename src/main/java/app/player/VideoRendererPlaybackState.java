/*
 * Immutable snapshot of playback: playing state, quality level, rate, selected subtitle and
 * whether seeking is allowed, plus a lazily computed ended flag. The five-argument constructor
 * checks the non-null fields and sets up the flag. The mask constructor and the no-argument one
 * feed it defaults, and copy$default merges an existing snapshot with new values before calling
 * it. equals, hashCode and toString use the five plain fields and ignore ended.
 */
package app.player;

import app.video.renderer.state.PlayingState;
import app.video.renderer.state.VideoQuality;
import app.player.state.Subtitle;
import kotlin.jvm.internal.Intrinsics;

public final class VideoRendererPlaybackState {
    public final Subtitle subtitle;
    public final PlayingState playingState;
    public final float playbackRate;
    public final VideoQuality qualityLevel;
    public final boolean readyToSeek;
    /**
     * Evaluated on the first getValue and then cached. It is true only when playingState is Ended,
     * the same answer PlayingState.isEnded gives.
     */
    public final kotlin.Lazy<Boolean> ended;

    public VideoRendererPlaybackState(PlayingState playingState, VideoQuality qualityLevel, float playbackRate, Subtitle subtitle, boolean readyToSeek) {
        Intrinsics.checkNotNullParameter(playingState, "playingState");
        Intrinsics.checkNotNullParameter(qualityLevel, "qualityLevel");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.playingState = playingState;
        this.qualityLevel = qualityLevel;
        this.playbackRate = playbackRate;
        this.subtitle = subtitle;
        this.readyToSeek = readyToSeek;
        // Lazily tells whether playback has ended
        final class EndedCheck extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
            @Override
            public Boolean invoke() {
                // Reads the enclosing instance's field, which is final and assigned before the
                // lazy is created, so the first evaluation always sees the constructed state.
                return VideoRendererPlaybackState.this.playingState == PlayingState.Ended;
            }

            public EndedCheck() {
                // Arity 0 matches Function0: the check takes no arguments.
                super(0);
            }
        }
        this.ended = kotlin.LazyKt.lazy(new EndedCheck());
    }

    // Each set bit of mask replaces the matching argument with its default value
    public VideoRendererPlaybackState(PlayingState playingState, VideoQuality videoQuality, float playbackRate, Subtitle subtitle, boolean readyToSeek, int mask) {
        // Defaults are Preparing, Auto, 1.0f, the disabled subtitle and false, for bits 1, 2, 4, 8
        // and 16. Substituting them before delegating lets nulls pass wherever the bit is set.
        this((mask & 1) != 0 ? PlayingState.Preparing : playingState, (mask & 2) != 0 ? VideoQuality.Auto : videoQuality,
                (mask & 4) != 0 ? 1.0f : playbackRate, (mask & 8) != 0 ? Subtitle.DisabledSubtitle.INSTANCE : subtitle,
                (mask & 16) != 0 ? false : readyToSeek);
    }

    public VideoRendererPlaybackState() {
        // 31 is 1+2+4+8+16, so every field takes its default and the null placeholders never reach
        // the null checks.
        this(null, null, 0.0f, null, false, 31);
    }

    // Each set bit of mask takes the matching value from the given state
    public static VideoRendererPlaybackState copy$default(VideoRendererPlaybackState videoRendererPlaybackState, PlayingState playingState, VideoQuality videoQuality, float playbackRate, Subtitle subtitle, boolean readyToSeek, int mask) {
        // A set bit takes the field from the given snapshot. For example, mask 30 keeps quality,
        // rate, subtitle and readyToSeek and uses only the playingState argument, so passing
        // Paused yields the old snapshot paused.
        if ((mask & 1) != 0) {
            playingState = videoRendererPlaybackState.playingState;
        }
        if ((mask & 2) != 0) {
            videoQuality = videoRendererPlaybackState.qualityLevel;
        }
        if ((mask & 4) != 0) {
            playbackRate = videoRendererPlaybackState.playbackRate;
        }
        if ((mask & 8) != 0) {
            subtitle = videoRendererPlaybackState.subtitle;
        }
        if ((mask & 16) != 0) {
            readyToSeek = videoRendererPlaybackState.readyToSeek;
        }
        Intrinsics.checkNotNullParameter(playingState, "playingState");
        Intrinsics.checkNotNullParameter(videoQuality, "qualityLevel");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        return new VideoRendererPlaybackState(playingState, videoQuality, playbackRate, subtitle, readyToSeek);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoRendererPlaybackState)) {
            return false;
        }
        VideoRendererPlaybackState videoRendererPlaybackState = (VideoRendererPlaybackState) obj;
        // Float.compare treats NaN rates as equal and 0.0f and -0.0f as different, in line with
        // floatToIntBits in hashCode.
        return Intrinsics.areEqual(this.playingState, videoRendererPlaybackState.playingState) && Intrinsics.areEqual(this.qualityLevel, videoRendererPlaybackState.qualityLevel) && Float.compare(this.playbackRate, videoRendererPlaybackState.playbackRate) == 0 && Intrinsics.areEqual(this.subtitle, videoRendererPlaybackState.subtitle) && this.readyToSeek == videoRendererPlaybackState.readyToSeek;
    }

    @Override
    public int hashCode() {
        PlayingState playingState = this.playingState;
        int hashCode = (playingState != null ? playingState.hashCode() : 0) * 31;
        VideoQuality videoQuality = this.qualityLevel;
        // Fields are folded in the order playingState, quality, rate, subtitle, then readyToSeek,
        // which adds 1 when true and 0 otherwise.
        int floatToIntBits = (Float.floatToIntBits(this.playbackRate) + ((hashCode + (videoQuality != null ? videoQuality.hashCode() : 0)) * 31)) * 31;
        Subtitle subtitle = this.subtitle;
        int hashCode2 = (floatToIntBits + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        int seekHash = this.readyToSeek ? 1 : 0;
        return hashCode2 + seekHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VideoRendererPlaybackState(playingState=");
        builder.append(this.playingState);
        builder.append(", qualityLevel=");
        builder.append(this.qualityLevel);
        builder.append(", playbackRate=");
        builder.append(this.playbackRate);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        builder.append(", readyToSeek=");
        builder.append(this.readyToSeek);
        builder.append(")");
        return builder.toString();
    }
}
