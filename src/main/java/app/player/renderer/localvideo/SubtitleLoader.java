/*
 * Finds subtitle files that share a video's folder and base name. subtitleTrackFor builds and
 * checks one candidate per extension, and subtitleFileSearch runs the five-extension search
 * synchronously on the calling thread.
 */
package app.player.renderer.localvideo;

import android.net.Uri;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.MediaItem;

public final class SubtitleLoader {
    /**
     * The subtitle files beside the video at path (findSubtitleFiles); it blocks, so callers run it
     * off the main thread.
     */
    @SuppressWarnings("unchecked")
    public final List<MediaItem.Subtitle> subtitleFileSearch(String path) {
        return (List<MediaItem.Subtitle>) new SubtitleFileSearch(this, path, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Returns null when the video path is not an existing regular file, when building the
     * candidate throws, or when the candidate file does not exist.
     */
    public static final MediaItem.Subtitle subtitleTrackFor(final SubtitleLoader loader, final String baseVideoPath, final String extension, String mimeType) {
        Objects.requireNonNull(loader);
        File subtitleFile = null;
        try {
            File videoFile = new File(baseVideoPath);
            if (videoFile.isFile()) {
                String parent = videoFile.getParent();
                Intrinsics.checkNotNullParameter(videoFile, "$this$nameWithoutExtension");
                String name = videoFile.getName();
                Intrinsics.checkNotNullExpressionValue(name, "name");

                // File name without its last extension
                int dotIndex = name.lastIndexOf(".");
                // Example: movie.part1.mkv gives movie.part1, so the srt probe looks for
                // movie.part1.srt; a name without any dot is used whole.
                String baseName = dotIndex < 0 ? name : name.substring(0, dotIndex);

                subtitleFile = new File(parent, baseName + "." + extension);
            }
        } catch (Throwable e) {
            subtitleFile = null;
        }

        // The subtitle's label is the found file's name, and its language is left null.
        return subtitleFile != null && subtitleFile.exists() ? new MediaItem.Subtitle(Uri.fromFile(subtitleFile), mimeType, null, 1, 0, subtitleFile.getName()) : null;
    }
}
