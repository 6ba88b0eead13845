/*
 * Action run against the video player service that tries to clear its saved quality. It takes no
 * input, so one shared instance serves every call.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.android.VideoPlayerService;

public final class ServiceStopAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<VideoPlayerService, kotlin.Unit> {
    public static final ServiceStopAction instance = new ServiceStopAction();

    public ServiceStopAction() {
        super(1);
    }

    @Override
    public kotlin.Unit invoke(VideoPlayerService obj) {
        VideoPlayerService videoPlayerService = obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPlayerService, "$receiver");
        // Only the clear is requested here; the service decides what happens when nothing is
        // saved.
        videoPlayerService.tryClearSavedQuality();
        return kotlin.Unit.INSTANCE;
    }
}
