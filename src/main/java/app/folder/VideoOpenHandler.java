package app.folder;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.player.launch.PlayerLauncher;
import app.remoteconfig.AnalyticsConfig;

import l.o;
import l.u.b.l_2;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

import life.dobby.kimchi.domain.models.LocalVideo;
import life.dobby.kimchi.feats.folder.FolderFragment;

/**
 * Handles opening a video from the folder list: logs an analytics event, then opens the video
 * through the fragment's PlayerLauncher.
 */
public final class VideoOpenHandler extends k implements l_2 {
    public final FolderListBuilder owner;

    public VideoOpenHandler(LocalVideo video, FolderListBuilder folderListBuilder, s.b.a.o epoxyController) {
        super(1);
        this.owner = folderListBuilder;
    }

    @Override
    public final Object b(Object t) {
        LocalVideo localVideo = (LocalVideo) t;
        // The event is logged only when analytics is enabled and an instance exists, and always
        // before the player opens.
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.analytics;
            if (analytics != null) {
                analytics.a_4.d(null, "folder_video_open", null, false, true, null);
            }
        }
        FolderFragment folderFragment = this.owner.fragment;
        Intrinsics.checkNotNullExpressionValue(localVideo, "video");
        ((PlayerLauncher) folderFragment.dependency.getValue()).openLocalVideo(localVideo);
        return o.a;
    }
}
