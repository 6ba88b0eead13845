/*
 * Handles a tapped video in the folder list. It logs an analytics event, then opens the video
 * through the fragment's dependency. Only the fragment is kept from the constructor; its video and
 * Epoxy controller arguments are dropped, and the video to open comes from invoke.
 */
package app.folder;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.player.launch.PlayerLauncher;
import app.remoteconfig.AnalyticsConfig;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.domain.models.LocalVideo;
import life.dobby.kimchi.feats.folder.FolderFragment;

public final class VideoOpenHandler extends Lambda<Unit> implements Function1<LocalVideo, Unit> {
    public final FolderFragment fragment;

    public VideoOpenHandler(LocalVideo video, FolderFragment folderFragment, EpoxyController epoxyController) {
        super(1);
        this.fragment = folderFragment;
    }

    @Override
    public final Unit invoke(LocalVideo localVideo) {
        // The event is logged only when analytics is enabled and an analytics instance exists. A
        // missing instance skips the event, but the video still opens.
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("folder_video_open", null);
            }
        }
        FolderFragment folderFragment = this.fragment;
        // A null video throws here, after the event may already have been logged.
        Intrinsics.checkNotNullExpressionValue(localVideo, "video");
        folderFragment.dependency.getValue().openLocalVideo(localVideo);
        return Unit.INSTANCE;
    }
}
