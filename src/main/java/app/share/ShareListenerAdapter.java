/*
 * Bridges web view script events to native code. Playlist and video load events are passed on to
 * the hosting YouTubeWebView's listener, and share events open a system share chooser for the URL.
 * Every callback posts its work to the host view's message queue, so it runs on that view's thread
 * rather than on the calling thread.
 */
package app.share;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.R;

import app.remoteconfig.AnalyticsConfig;

/**
 * Listener implementation for the JavaScript bridge interface for the web view.
 */

public final class ShareListenerAdapter implements YouTubeJsBridge.JsBridgeListener {

    public final YouTubeWebView host;
    public final Context context;

    public ShareListenerAdapter(YouTubeWebView host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onPlaylistLoad(@NonNull String listId, @NonNull String videoId, int index) {
        Intrinsics.checkNotNullParameter(listId, "listId");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        host.post(() -> {
            // The listener is read when the posted task runs, not when the event arrives; if none
            // is set at that point, the event is dropped.
            YouTubeWebView.WebViewListener listener = this.host.getListener();
            if (listener != null) {
                listener.onPlaylistRequested(listId, videoId, index);
            }
        });
    }

    @Override
    public void onVideoLoad(@NonNull String videoId, @Nullable Integer timeInSeconds) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        host.post(() -> {
            YouTubeWebView.WebViewListener listener = this.host.getListener();
            if (listener != null) {
                listener.onVideoRequested(videoId, timeInSeconds);
            }
        });
    }

    @Override
    public void onShare(@NonNull final String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        host.post(() -> {
            // The analytics event is sent only when analytics is enabled and an instance exists;
            // sharing goes ahead either way.
            if (AnalyticsConfig.enabled) {
                FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("video_share", null);
                }
            }
            Context context = this.context;
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                String title = context.getString(R.string.share_intent_title);
                Intent chooser = Intent.createChooser(intent, title);
                // NEW_TASK lets startActivity work even when context is not an Activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(chooser);
            } catch (Exception e) {
                timber.log.Timber.e(e, "Failed to share url");
            }
        });
    }
}
