/*
 * Opens a video page through an ACTION_VIEW intent, so whatever app handles the web link shows it.
 * An optional start time is added to the link as a minutes-and-seconds parameter.
 */
package app.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeLauncher {
    public static final YoutubeLauncher INSTANCE = new YoutubeLauncher();

    /** Opens the video, starting at the given second when it is positive. */
    public final void openInYoutube(Context context, String videoId, Float startSeconds) {
        String url;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intent intent = new Intent("android.intent.action.VIEW");
        // A null, zero, negative or NaN start time fails this test and gives a link without a
        // time.
        if (startSeconds == null || !(startSeconds.floatValue() > 0.0F)) {
            url = "https://www.youtube.com/watch?v=" + videoId;
        } else {
            float seconds = startSeconds.floatValue();
            // Minutes and seconds are each cut to whole numbers, so 125.7 seconds gives 2 and 5,
            // written as "&t=2m5s".
            url = "https://www.youtube.com/watch?v=" + videoId + "&t=" + ((int) (seconds / ((float) 60))) + "m" + ((int) (startSeconds.floatValue() % ((float) 60))) + "s";
        }
        intent.setData(Uri.parse(url));
        // NEW_TASK is needed when the context is not an activity; CLEAR_TASK clears the task that
        // the target activity starts in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            // A failed start, for instance when no app handles the link, is printed and swallowed,
            // so the caller is not told.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
