/*
 * Base for player controllers that keeps the latest playback, position and metadata snapshots and
 * tells registered listeners when one of them changes. Each mutate method applies a
 * caller-supplied function to the current snapshot, stores the result only if it differs by
 * equals, then calls every listener with the new and old values. Listeners are held in an
 * immutable set that addListener and removeListener replace wholesale, and the getters return the
 * stored snapshots.
 */
package app.player.renderer.state;

import app.player.PlayerController;
import app.player.VideoRendererMetadataState;
import app.player.VideoRendererPlaybackState;
import app.player.VideoRendererTimeState;

import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlayerStateHolder implements PlayerController {
    /**
     * Public observers to be notified of state updates
     */
    public Set<? extends PlayerController.PlayerStateListener> observers;

    /**
     * Current player state
     */
    public VideoRendererPlaybackState playerState;

    /**
     * Current position state
     */
    public VideoRendererTimeState positionState;

    /**
     * Current metadata
     */
    public VideoRendererMetadataState videoState;

    /**
     * Each state is built with every mask bit set, so under Kotlin's default-argument convention
     * all fields take their declared defaults; the listener set starts empty.
     */
    public PlayerStateHolder() {
        this.playerState = new VideoRendererPlaybackState(null, null, 0f, null, false, 31);
        this.positionState = new VideoRendererTimeState(0f, 0L, 3);
        this.videoState = new VideoRendererMetadataState(0f, null, null, null, 15);
        this.observers = (Set) EmptySet.INSTANCE;
    }

    /**
     * Iterates the set held at the start, so a listener that adds or removes listeners during a
     * callback only changes who hears the next notification.
     */
    public final void notifyObservers(final Function1<? super PlayerController.PlayerStateListener, Unit> block) {
        Iterator iterator = this.observers.iterator();

        while (iterator.hasNext()) {
            PlayerController.PlayerStateListener observer = (PlayerController.PlayerStateListener) iterator.next();
            block.invoke(observer);
        }

    }


    /**
     * Does nothing when the mutation returns a state equal to the current one; then neither the
     * field nor any listener is touched.
     */
    public final void mutateVideoState(Function1<? super VideoRendererMetadataState, VideoRendererMetadataState> mutation) {
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        final VideoRendererMetadataState newState = mutation.invoke(this.videoState);
        if (!Intrinsics.areEqual(newState, this.videoState)) {
            // The old value is saved before the field is replaced so each listener receives both,
            // and the field already holds the new state while listeners run.
            final VideoRendererMetadataState oldState = this.videoState;
            this.videoState = newState;
            this.notifyObservers((Function1) (new Function1() {
                public Object invoke(Object value) {
                    PlayerController.PlayerStateListener listener = (PlayerController.PlayerStateListener) value;
                    Intrinsics.checkNotNullParameter(listener, "$receiver");
                    listener.onMetadataChanged(newState, oldState);
                    return Unit.INSTANCE;
                }
            }));
        }

    }

    /**
     * Same flow as mutateVideoState for the playback snapshot, reported through onPlaybackChanged.
     */
    public final void mutatePlayerState(Function1<? super VideoRendererPlaybackState, VideoRendererPlaybackState> mutation) {
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        final VideoRendererPlaybackState newState = mutation.invoke(this.playerState);
        if (!Intrinsics.areEqual(newState, this.playerState)) {
            final VideoRendererPlaybackState oldState = this.playerState;
            this.playerState = newState;
            this.notifyObservers((Function1) (new Function1() {
                public Object invoke(Object value) {
                    PlayerController.PlayerStateListener listener = (PlayerController.PlayerStateListener) value;
                    Intrinsics.checkNotNullParameter(listener, "$receiver");
                    listener.onPlaybackChanged(newState, oldState);
                    return Unit.INSTANCE;
                }
            }));
        }

    }

    /**
     * Same flow for the position snapshot, reported through onTimeChanged.
     */
    public final void mutatePositionState(Function1<? super VideoRendererTimeState, VideoRendererTimeState> mutation) {
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        final VideoRendererTimeState newState = mutation.invoke(this.positionState);
        if (!Intrinsics.areEqual(newState, this.positionState)) {
            final VideoRendererTimeState oldState = this.positionState;
            this.positionState = newState;
            this.notifyObservers((Function1) (new Function1() {
                public Object invoke(Object value) {
                    PlayerController.PlayerStateListener listener = (PlayerController.PlayerStateListener) value;
                    Intrinsics.checkNotNullParameter(listener, "$receiver");
                    listener.onTimeChanged(newState, oldState);
                    return Unit.INSTANCE;
                }
            }));
        }

    }

    /**
     * Returns the playback snapshot, which is stored in playerState.
     */
    @Override
    public final VideoRendererPlaybackState getVideoState() {
        return this.playerState;
    }

    /**
     * Returns the metadata snapshot, which is stored in videoState.
     */
    @Override
    public final VideoRendererMetadataState getMetadataState() {
        return this.videoState;
    }

    @Override
    public final VideoRendererTimeState getProgressState() {
        return this.positionState;
    }

    @Override
    public final void removeListener(PlayerController.PlayerStateListener observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // minus builds a new set without observer; removing a listener that was never added leaves
        // an equal set.
        this.observers = kotlin.collections.SetsKt.minus(this.observers, observer);
    }

    /**
     * Same reassignment pattern as removeListener, with the same null check.
     */
    @Override
    public final void addListener(PlayerController.PlayerStateListener observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Adding a listener already present has no effect, because the set holds each listener
        // once.
        this.observers = kotlin.collections.SetsKt.plus(this.observers, observer);
    }

    @Override
    public void openChannel() {
    }
}
