/*
 * Binds to the video player service on demand and runs actions against it, queuing them until the
 * binding is up. runWhenConnected runs an action at once if a service is held; otherwise it queues
 * the action and starts binding through ensureConnected. When the binding succeeds, the queue is
 * replayed in order and listeners hear onConnected. A dropped link or disconnect clears the
 * service and notifies onDisconnected. The isConnecting flag and the service field together stop a
 * second bind while one is pending or live.
 */
package player.viewmodel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.floating.service.ServiceBinder;
import life.dobby.kimchi.playerprocess.android.VideoPlayerService;

public final class VideoServiceConnector {
    public final ServiceConnection connection;
    public final Context context;
    /**
     * True from bindService until the link is up, drops, or disconnect runs; it stops
     * ensureConnected from binding twice.
     */
    public boolean isConnecting;
    /**
     * An immutable list that is replaced, not mutated, on each add or reset, so a loop over the
     * old list is unaffected by later changes.
     */
    public List<? extends kotlin.jvm.functions.Function1<? super VideoPlayerService, kotlin.Unit>> pendingActions;
    public Set<? extends ConnectionListener> listeners;
    public VideoPlayerService service;

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    public VideoServiceConnector(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.pendingActions = kotlin.collections.CollectionsKt.emptyList();
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binder, "binder");
                timber.log.Timber.d("onServiceConnected");
                VideoServiceConnector videoServiceConnector = VideoServiceConnector.this;
                // The binder must be a ServiceBinder, or the cast throws ClassCastException.
                videoServiceConnector.service = ((ServiceBinder) binder).service;
                VideoServiceConnector.this.isConnecting = false;
                // Replay happens after service is set, so each queued action runs at once in the
                // order it was queued and is not queued again.
                Iterator iterator = VideoServiceConnector.this.pendingActions.iterator();
                while (iterator.hasNext()) {
                    VideoServiceConnector.this.runWhenConnected((kotlin.jvm.functions.Function1) iterator.next());
                }
                VideoServiceConnector videoServiceConnector2 = VideoServiceConnector.this;
                // The queue resets only after replay, so actions already run cannot be replayed on
                // a later connect.
                videoServiceConnector2.pendingActions = kotlin.collections.CollectionsKt.emptyList();
                // Listeners hear onConnected only after every queued action has run against the
                // new service.
                Iterator<? extends ConnectionListener> it = videoServiceConnector2.listeners.iterator();
                while (it.hasNext()) {
                    ((ConnectionListener) it.next()).onConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                timber.log.Timber.d("onServiceDisconnected");
                VideoServiceConnector.this.isConnecting = false;
                // The binding itself is left in place; clearing the service means the next
                // runWhenConnected queues its action rather than calling a dead service.
                VideoServiceConnector.this.clearService();
            }
        };
        this.listeners = kotlin.collections.SetsKt.emptySet();
    }

    public final void clearService() {
        // Returning early when no service is held means listeners get onDisconnected only once per
        // connection.
        if (this.service == null) {
            return;
        }
        this.service = null;
        Iterator<? extends ConnectionListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ConnectionListener) it.next()).onDisconnected();
        }
    }

    /**
     * Does nothing when no service is held or being bound; otherwise drops pending actions, unbinds
     * and clears service.
     */
    public final void disconnect() {
        timber.log.Timber.d("disconnect");
        if (this.service == null && !this.isConnecting) {
            return;
        }
        this.pendingActions = kotlin.collections.CollectionsKt.emptyList();
        this.isConnecting = false;
        // Unbinding also covers a bind still pending, since the check above lets this path run
        // while isConnecting is true.
        this.context.unbindService(this.connection);
        clearService();
    }

    public final void ensureConnected() {
        timber.log.Timber.d("ensureConnected: " + this.service + ", isConnecting: " + this.isConnecting);
        // Both checks are needed: a held service or a bind already under way each mean a new bind
        // would duplicate the connection.
        if (this.service == null && !this.isConnecting) {
            Intent intent = new Intent(this.context, VideoPlayerService.class);
            // 1 = Context.BIND_AUTO_CREATE
            this.context.bindService(intent, this.connection, 1);
            // Set after the bind call so later calls see a bind in progress until the connection
            // callback arrives.
            this.isConnecting = true;
        }
    }

    public final void runWhenConnected(kotlin.jvm.functions.Function1<? super VideoPlayerService, kotlin.Unit> function1) {
        VideoPlayerService videoPlayerService = this.service;
        // An action returns Unit, which is non-null, so with a service held it runs once and is
        // not queued; without one it is queued.
        if (!(videoPlayerService != null && function1.invoke(videoPlayerService) != null)) {
            // Appending keeps order, so queued actions later run first in, first out.
            this.pendingActions = kotlin.collections.CollectionsKt.plus(this.pendingActions, function1);
            ensureConnected();
        }
    }
}
