/*
 * Coroutine body that looks beside a video for subtitle files with five known extensions and
 * returns the ones found as ExoPlayer subtitle entries. invoke builds a fresh instance through
 * create and runs it, while SubtitleLoader constructs one itself and calls invokeSuspend directly.
 * Each probe goes through SubtitleLoader.subtitleTrackFor, which yields null when no matching file
 * exists.
 */
package app.player.renderer.localvideo;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.MediaItem;

@DebugMetadata(
        c = "life.dobby.kimchi.playerprocess.player.renderer.localvideo.SubtitleLoader$findSubtitleFiles$2",
        f = "SubtitleLoader.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SubtitleFileSearch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubtitleLoader loader;
    public final String path;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SubtitleFileSearch) (Object) this.create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SubtitleFileSearch(this.loader, this.path, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure; a Unit result passes through.
        kotlin.ResultKt.throwOnFailure(result);

        List subtitles;
        try {
            // Probes run in the fixed order srt, vtt, ssa, ass, ttml, and filterNotNull keeps that
            // order while dropping misses; ssa and ass share one MIME type.
            subtitles = kotlin.collections.ArraysKt.filterNotNull(new MediaItem.Subtitle[]{SubtitleLoader.subtitleTrackFor(this.loader, this.path, "srt", "application/x-subrip"), SubtitleLoader.subtitleTrackFor(this.loader, this.path, "vtt", "text/vtt"), SubtitleLoader.subtitleTrackFor(this.loader, this.path, "ssa", "text/x-ssa"), SubtitleLoader.subtitleTrackFor(this.loader, this.path, "ass", "text/x-ssa"), SubtitleLoader.subtitleTrackFor(this.loader, this.path, "ttml", "application/ttml+xml")});
        } catch (Throwable e) {
            // Any failure while probing is logged and replaced by an empty list, so such errors
            // reach callers only as an empty result.
            timber.log.Timber.e(e, "Failed to find subtitle files");
            subtitles = EmptyList.INSTANCE;
        }

        return subtitles;
    }

    public SubtitleFileSearch(SubtitleLoader loader, String path, Continuation completion) {
        super(2, completion);
        this.loader = loader;
        this.path = path;
    }
}
