/*
 * Moves a player service in and out of the foreground and builds its ongoing notification.
 * setForegroundActive(true) makes sure the notification channel exists, starts the service,
 * promotes it with startForeground and launches a NotificationJob in the owned coroutine scope;
 * setForegroundActive(false) cancels that job and removes the notification. The stopped flag, set
 * only by destroy, makes every later call a no-op, and destroy also cancels the scope so no job
 * can be launched afterwards.
 */
package app.player.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.player.usecase.PlayerOwner;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import life.dobby.kimchi.R;
import life.dobby.kimchi.domain.models.PlayableVideo;
import life.dobby.kimchi.feats.SplashActivity;
import life.dobby.kimchi.playerprocess.android.VideoPlayerService;
import life.dobby.kimchi.playerprocess.android.VideoPlayerServiceIntents;

public final class ForegroundController {
    public final Service service;
    public final PlayerOwner flowBuilder;
    public final CoroutineScope coroutineScope;
    /**
     * Resolved on first use, so the system service is looked up once and only when a notification
     * is needed.
     */
    public final Lazy notificationManager$delegate;
    /**
     * Non-null only while the foreground is active.
     */
    public Job playbackJob;
    public boolean stopped;
    public boolean foregroundActive;
    public PlayableVideo playingVideo;

    public ForegroundController(Service service, PlayerOwner flowBuilder, CoroutineScope coroutineScope, int mask) {
        // bit 4 of mask selects the default coroutine scope
        CoroutineScope $default$coroutineScope = (mask & 4) != 0 ? CoroutineScopeKt.MainScope() : coroutineScope;
        // The checks run after defaulting, so a null scope gets through only when the mask selects
        // MainScope.
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(flowBuilder, "playingVideoFlowBuilderUseCase");
        Intrinsics.checkNotNullParameter($default$coroutineScope, "coroutineScope");
        this.service = service;
        this.flowBuilder = flowBuilder;
        this.coroutineScope = $default$coroutineScope;
        this.notificationManager$delegate = kotlin.LazyKt.lazy(() -> (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public final Notification buildNotification(String title, String message) {
        Service service = this.service;
        Intent stopIntent = VideoPlayerServiceIntents.Stop.instance.toIntent(service);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for the same stop intent before
        // making a new one, so a rebuilt notification does not leave an older stop action in
        // place.
        PendingIntent pendingIntentForStop = PendingIntent.getService(service, 0, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service, "kimchi.floating");
        Service context = this.service;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Intent startLaunchIntent = new Intent(context, SplashActivity.class);
        startLaunchIntent.setAction("android.intent.action.MAIN");
        startLaunchIntent.addCategory("android.intent.category.LAUNCHER");
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent and refreshes its extras; tapping
        // the notification opens the splash screen as a launcher start.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, startLaunchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(contentIntent, "PendingIntent.getActivit\u2026_UPDATE_CURRENT\n        )");
        builder.setContentIntent(contentIntent);
        // Ongoing keeps the user from swiping the notification away while the service is in the
        // foreground.
        builder.setOngoing(true);
        builder.setSmallIcon(R.drawable.ix_stat_name);
        String titleText;
        // A null title or message falls back to the app name and the default notification text;
        // setForegroundActive passes null for both, so the notification it posts always shows
        // these defaults.
        if (title != null) {
            titleText = title;
        } else {
            titleText = this.service.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(titleText, "service.getString(R.string.app_name)");
        }

        builder.setContentTitle(titleText);
        String messageText;
        if (message != null) {
            messageText = message;
        } else {
            messageText = this.service.getString(R.string.notification_text);
            Intrinsics.checkNotNullExpressionValue(messageText, "service.getString(R.string.notification_text)");
        }

        builder.setContentText(messageText);
        Resources res = this.service.getResources();
        // From Android M on, the theme-aware getColor is used with a null theme; older versions
        // use the single-argument form.
        builder.setColor((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? res.getColor(R.color.tint_notification, null) : res.getColor(R.color.tint_notification));
        builder.setColorized(true);
        String stopText = this.service.getString(R.string.notification_stop_button);
        IconCompat closeIcon = IconCompat.createWithResource(this.service, R.drawable.ix_close);
        // the stop action carries no remote inputs, so both arrays end up null
        NotificationCompat.Action stopAction = new NotificationCompat.Action.Builder(closeIcon, stopText, pendingIntentForStop).build();
        builder.addAction(stopAction);
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        return notification;
    }

    public final NotificationManager getNotificationManager() {
        return (NotificationManager) this.notificationManager$delegate.getValue();
    }

    public final void setForegroundActive(boolean active) {
        // Calls that repeat the current value do nothing, so startForeground and the job launch
        // run once per change from inactive to active; the sequence true, true, false gives one
        // start and one stop.
        if (!this.stopped && this.foregroundActive != active) {
            this.foregroundActive = active;
            if (active) {
                timber.log.Timber.d("startForegroundNotification");
                // On Android O and later a notification must name an existing channel, so the
                // channel is created on first activation and reused afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.getNotificationManager().getNotificationChannel("kimchi.floating") == null) {
                    NotificationChannel channel = new NotificationChannel(
                            "kimchi.floating",
                            this.service.getString(R.string.notification_general_name),
                            NotificationManager.IMPORTANCE_LOW
                    );
                    this.getNotificationManager().createNotificationChannel(channel);
                }

                Context context = this.service.getApplicationContext();
                Intent intent = new Intent(context, VideoPlayerService.class);
                // On O and later a service started with startForegroundService must call
                // startForeground soon after, which the lines below do; dropping that call would
                // make the platform treat the start as an error.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }

                Notification notification = this.buildNotification(null, null);
                this.service.startForeground(63205, notification);
                this.playbackJob = new NotificationJob(this).launchIn(this.coroutineScope);
            } else {
                Job job = this.playbackJob;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }

                this.playbackJob = null;
                // Passing true removes the notification as the service leaves the foreground.
                this.service.stopForeground(true);
            }
        }
    }


    /**
     * Leaves the foreground for good: the notification goes and later calls are ignored.
     */
    public final void destroy() {
        if (this.stopped) {
            return;
        }
        timber.log.Timber.d("destroy");
        // Same teardown as deactivation, followed by cancelling the scope and setting stopped, so
        // a second destroy returns at once.
        Job job = this.playbackJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.playbackJob = null;
        this.service.stopForeground(true);
        // A cancelled scope cannot start new coroutines, which is why stopped must also block
        // setForegroundActive.
        CoroutineScopeKt.cancel(this.coroutineScope, null);
        this.stopped = true;
    }
}
