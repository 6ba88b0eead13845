/*
 * Action run against the video player service that passes the Boolean fixed at construction to
 * setFloatingEnabled. Each wanted value needs its own instance.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.android.VideoPlayerService;

public final class ServiceLockAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<VideoPlayerService, kotlin.Unit> {
    public final boolean locked;

    public ServiceLockAction(boolean z) {
        super(1);
        this.locked = z;
    }

    @Override
    public kotlin.Unit invoke(VideoPlayerService obj) {
        VideoPlayerService videoPlayerService = obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPlayerService, "$receiver");
        videoPlayerService.setFloatingEnabled(this.locked);
        return kotlin.Unit.INSTANCE;
    }
}
