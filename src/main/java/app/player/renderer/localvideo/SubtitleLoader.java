package app.player.renderer.localvideo;

import android.net.Uri;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import s.g.a.b.u0;

public final class SubtitleLoader {
    /**
     * Returns null when the path is not an existing file, when the derived subtitle file does not
     * exist, or when anything throws.
     */
    public static final u0.h subtitleTrackFor(final SubtitleLoader loader, final String baseVideoPath, final String extension, String mimeType) {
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
                String baseName = dotIndex < 0 ? name : name.substring(0, dotIndex);

                // Looks beside the video under the same base name. For example, "/media/a.b.mp4"
                // with "srt" gives "/media/a.b.srt".
                subtitleFile = new File(parent, baseName + "." + extension);
            }
        } catch (Throwable e) {
            subtitleFile = null;
        }

        return subtitleFile != null && subtitleFile.exists() ? new u0.h(Uri.fromFile(subtitleFile), mimeType, null, 1, 0, subtitleFile.getName()) : null;
    }
}
