/*
 * Routes requests to open a local video, a YouTube video or a YouTube playlist to the player. Each
 * open method logs an analytics event when analytics is configured, wraps its input in a
 * PlayerRequestObject and hands it to openPlayer. openPlayer asks the player's content provider
 * whether the player runs, then sends a service intent, starts PlayerActivity from the remembered
 * activity, or goes through the overlay permission flow. setActivity supplies the activity those
 * last paths need and starts StubService once. clearSavedQuality is sent with the next launch and
 * then reset.
 */
package app.player.launch;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import app.remoteconfig.AnalyticsConfig;
import app.overlay.OverlayPermissionRequester;
import app.prefs.PrefsStore;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

import life.dobby.kimchi.domain.models.LocalVideo;
import life.dobby.kimchi.playerprocess.android.PlayerProcessContentProvider;
import life.dobby.kimchi.playerprocess.android.StubService;
import life.dobby.kimchi.playerprocess.android.VideoPlayerServiceIntents;
import life.dobby.kimchi.playerprocess.domain.player.PlayerLocalVideoRequestObject;
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject;
import life.dobby.kimchi.playerprocess.domain.player.PlayerYouTubePlaylistRequestObject;
import life.dobby.kimchi.playerprocess.domain.player.PlayerYouTubeVideoRequestObject;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

/**
 * Starts the player without requiring the caller to have a Context.
 */
public final class PlayerLauncher {

    /**
     * Guards setActivity so StubService is started at most once per launcher; it is set before the
     * attempt, so a failed start is not retried.
     */
    public boolean stubServiceStarted;

    /**
     * Weak, so the launcher does not keep a finished activity from being collected. It stays null
     * until setActivity gets a non-null activity; while null, the PlayerActivity path starts
     * nothing.
     */
    public WeakReference<Activity> activityRef;

    /**
     * One-shot flag: it travels in the next OpenVideo intent or PlayerActivity extras and is reset
     * to false right after, so it affects a single launch.
     */
    public boolean clearSavedQuality;

    public final Context context;

    public final OverlayPermissionRequester overlayPermissionManager;

    public final PrefsStore globalPrefs;

    public final ContentResolver contentResolver;

    /**
     * Starts true; setAppVisible uses it to skip calls that do not change the value.
     */
    public boolean appVisible;

    public PlayerLauncher(
            Context context,
            OverlayPermissionRequester overlayPermissionManager,
            PrefsStore globalPrefs
    ) {
        this.context = context;
        this.overlayPermissionManager = overlayPermissionManager;
        this.globalPrefs = globalPrefs;
        this.contentResolver = context.getContentResolver();
        this.appVisible = true;
    }

    public final boolean isPlayerRunning() {
        Bundle result = contentResolver.call(
                PlayerProcessContentProvider.uriLazy.getValue(),
                "is_running",
                null,
                null
        );
        // A null Bundle and a missing "is_running" key both count as not running.
        return result != null ? result.getBoolean("is_running", false) : false;
    }

    public final void startPlayerService(
            PlayerRequestObject data,
            boolean autoShowOverlay
    ) {
        context.startService(
                new VideoPlayerServiceIntents.OpenVideo(
                        data,
                        clearSavedQuality,
                        autoShowOverlay
                ).toIntent(context)
        );
        clearSavedQuality = false;
    }

    public final void openLocalVideo(
            LocalVideo video
    ) {
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("player_request_local_video_open", null);
            }
        }
        openPlayer(new PlayerRequestObject(new PlayerLocalVideoRequestObject(video), null, null, 6));
    }

    public final void openPlayer(PlayerRequestObject data) {
        PrefsStore localPrefs = this.globalPrefs;
        // Read on each call, so a change to the preference takes effect on the next open.
        boolean usePopupAsDefault = localPrefs.prefs.getBoolean((String) localPrefs.usePopupAsDefaultKey.getValue(), false);

        // Example: the player is not running, the popup preference is on, and there is no overlay
        // permission. The last branch runs, and nothing opens until the callback reports a grant.
        if (isPlayerRunning()) {
            // We send a new intent to the already running player process
            startPlayerService(data, false);
        } else if (!usePopupAsDefault) {
            // We start a new ui-activity player and don't add to the
            // existing process.
            Intent intent = new Intent(context, PlayerActivity.class);
            intent.setAction("open");
            intent.putExtra("requestObject", data);
            intent.putExtra("clearSavedQuality", clearSavedQuality);
            intent.putExtra("landscape", false);
            WeakReference<Activity> activityRef = this.activityRef;
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }
            // Reset even when no activity was available and the intent was never started.
            clearSavedQuality = false;
        } else if (overlayPermissionManager.hasPermission()) {
            // We already have permission to show popup views, so let's do that
            startPlayerService(data, true);
        } else {
            // In one process a player screen may have held the requester since: it asks from this
            // launcher's activity.
            // Start permission request, then return and open player if granted
            overlayPermissionManager.setActivity(activityRef != null ? activityRef.get() : null);
            overlayPermissionManager.requestPermission(new OverlayPermissionCallback(this, data));
        }
    }

    public final void openYouTubePlaylist(
            String listId,
            String videoId,
            Integer position
    ) {
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("player_request_youtube_playlist_open", null);
            }
        }
        // A null videoId becomes "", a null position 0 and a missing cookie string "", so the
        // playlist request never holds null for these.
        String playlistVideoId = videoId == null ? "" : videoId;
        int index = position != null ? position.intValue() : 0;
        String cookies = CookieManager.getInstance().getCookie("https://m.youtube.com/");
        openPlayer(
                new PlayerRequestObject(
                        null,
                        null,
                        new PlayerYouTubePlaylistRequestObject(
                                listId,
                                playlistVideoId,
                                index,
                                cookies != null ? cookies : ""
                        ),
                        3
                )
        );
    }

    public final void openYouTubeVideo(
            String videoId
    ) {
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("player_request_youtube_video_open", null);
            }
        }
        openPlayer(
                new PlayerRequestObject(
                        null,
                        new PlayerYouTubeVideoRequestObject(videoId),
                        null,
                        5
                )
        );
    }

    public final void setAppVisible(boolean visible) {
        if (appVisible == visible) {
            return;
        }
        appVisible = visible;
        // The new value is stored even when the player is not running. Example:
        // setAppVisible(false) while the player is stopped stores false, and a second
        // setAppVisible(false) after the player starts returns early without sending anything.
        Intent intent = new VideoPlayerServiceIntents.SetAppVisible(visible).toIntent(context);
        if (isPlayerRunning()) {
            context.startService(intent);
        }
    }

    public final void setActivity(Activity act) {
        // The activity is also handed to the overlay requester, so permission requests come from
        // this activity; passing null drops the launcher's own reference.
        activityRef = act != null ? new WeakReference<>(act) : null;
        overlayPermissionManager.setActivity(act);
        if (!stubServiceStarted) {
            stubServiceStarted = true;
            try {
                Intent intent = new Intent(context, StubService.class);
                context.startService(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
