/*
 * Kotlin property reference to PlaylistDialogState.queue, shared through INSTANCE so the queue can
 * be named as a KProperty1 and read through get.
 */
package app.playlist.dialog;


import life.dobby.kimchi.playerprocess.ui.player.PlaylistDialogState;

public final class QueueProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlaylistDialogState, java.util.List<life.dobby.kimchi.domain.models.PlayableVideo>> INSTANCE = new QueueProperty();

    public QueueProperty() {
        super(PlaylistDialogState.class, "queue", "getQueue()Ljava/util/List;", 0);
    }

    @Override
    public Object get(Object receiver) {
        // Casts the receiver to PlaylistDialogState, so any other type throws ClassCastException,
        // and returns the list that state holds.
        return ((PlaylistDialogState)receiver).getQueue();
    }
}
