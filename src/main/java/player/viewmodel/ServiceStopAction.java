package player.viewmodel;

import life.dobby.kimchi.playerprocess.android.VideoPlayerService;

/**
 * Service action that only calls tryClearSavedQuality; it holds no state, so one shared instance
 * serves every call.
 */
public final class ServiceStopAction extends l.u.c.k implements l.u.b.l_2 {
    public static final ServiceStopAction instance = new ServiceStopAction();

    public ServiceStopAction() {
        super(1);
    }

    @Override
    public Object b(Object obj) {
        VideoPlayerService videoPlayerService = (VideoPlayerService) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPlayerService, "$receiver");
        videoPlayerService.tryClearSavedQuality();
        return l.o.a;
    }
}
