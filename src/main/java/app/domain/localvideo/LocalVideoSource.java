package app.domain.localvideo;

import java.util.List;

import kotlin.coroutines.Continuation;

import life.dobby.kimchi.domain.models.LocalVideo;

/**
 * Each method is a Kotlin suspend function that delivers its result through the Continuation
 * argument.
 */
public interface LocalVideoSource {
    Object getAllVideos(Continuation<? super List<LocalVideo>> p0);
    Object getVideoById(long rowId, Continuation<? super LocalVideo> p1);
    Object getVideoFolderPath(Continuation<? super String> p0);
}
