/*
 * Action run against the video player service that opens the request captured at construction. It
 * is meant for a connector that runs it once a service is at hand.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.android.VideoPlayerService;
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject;

public final class PlayRequestAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<VideoPlayerService, kotlin.Unit> {
    public final PlayerRequestObject request;

    public PlayRequestAction(PlayerRequestObject playerRequestObject) {
        super(1);
        this.request = playerRequestObject;
    }

    @Override
    public kotlin.Unit invoke(VideoPlayerService obj) {
        VideoPlayerService videoPlayerService = obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoPlayerService, "$receiver");
        // The request is held by this action, so running it again reopens the same video.
        videoPlayerService.openVideo(this.request);
        return kotlin.Unit.INSTANCE;
    }
}
