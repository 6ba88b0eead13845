/*
 * Holds the player's state in four slices (metadata, playback, time progress, options) plus a
 * capability set, and fans changes out to a set of VideoPlayerListener. Each mutate method reads
 * the pending value if present, else the committed one, applies a function to it, and stops when
 * equals reports no change. While notified is true a change is only parked in the matching pending
 * field; otherwise it is committed and every listener is called with the new and the previously
 * committed value.
 */
package app.player;

import app.player.state.VideoPlayerListener;
import app.player.state.VideoPlayerMetadataState;
import app.player.state.VideoPlayerOptions;
import app.player.state.VideoPlayerPlaybackState;
import app.player.state.VideoPlayerTimeState;
import app.video.renderer.state.SidePanel;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerStateStore {
    /**
     * Every default bit is set in each initial mask (63, 31, 3, 15), so all placeholder arguments
     * give way to the constructors' defaults.
     */
    public VideoPlayerMetadataState video = new VideoPlayerMetadataState(null, 0, 0.0f, null, null, null, 63);
    public VideoPlayerPlaybackState captions = new VideoPlayerPlaybackState(null, null, 0.0f, null, false, 31);
    public VideoPlayerTimeState progress = new VideoPlayerTimeState(0.0f, 0L, 3);
    public VideoPlayerOptions options = new VideoPlayerOptions(null, null, 0.0f, null, 15);
    public Set<? extends SidePanel> capabilities = (Set) EmptySet.INSTANCE;
    /**
     * Nothing in this class adds to the set; while it is empty, mutations still commit but notify
     * nobody.
     */
    public Set<? extends VideoPlayerListener> listeners = (Set) EmptySet.INSTANCE;
    // while set, changes are kept as pending values instead of being dispatched to listeners
    public boolean notified;
    public boolean released;
    public VideoPlayerMetadataState pendingVideo;
    public VideoPlayerPlaybackState pendingCaptions;
    public VideoPlayerTimeState pendingProgress;
    public VideoPlayerOptions pendingOptions;
    public Set<? extends SidePanel> pendingCapabilities;

    /**
     * Reads prefer the pending value whenever it is non-null, even after notified goes false,
     * since nothing in this class clears the pending fields.
     */
    public final VideoPlayerMetadataState getVideoOrDefault() {
        VideoPlayerMetadataState pending = this.pendingVideo;
        return (pending != null) ? pending : this.video;
    }

    public final VideoPlayerOptions getOptionsOrDefault() {
        VideoPlayerOptions pending = this.pendingOptions;
        return (pending != null) ? pending : this.options;
    }

    public final void mutateVideo(Function1<? super VideoPlayerMetadataState, VideoPlayerMetadataState> mutation) {
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        VideoPlayerMetadataState current = this.getVideoOrDefault();
        VideoPlayerMetadataState next = mutation.invoke(current);
        // Intrinsics.areEqual is a null-safe equals, so a mutation that returns an equal but
        // distinct object causes no write and no notice; a copy with the same fields leaves video
        // untouched.
        if (!Intrinsics.areEqual(current, next)) {
            if (this.notified) {
                this.pendingVideo = next;
            } else {
                // prev is the committed value, not the pending one the mutation started from, so
                // with a pending value present listeners see the step from the last committed
                // state.
                VideoPlayerMetadataState prev = this.video;
                this.video = next;
                Iterator<? extends VideoPlayerListener> listenerIterator$iv = this.listeners.iterator();

                while (listenerIterator$iv.hasNext()) {
                    listenerIterator$iv.next().onMetadataChanged(next, prev);
                }
            }
        }
    }

    public final void mutateOptions(Function1<? super VideoPlayerOptions, VideoPlayerOptions> mutation) {
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        VideoPlayerOptions current = this.getOptionsOrDefault();
        VideoPlayerOptions next = mutation.invoke(current);
        if (!Intrinsics.areEqual(current, next)) {
            if (this.notified) {
                this.pendingOptions = next;
            } else {
                VideoPlayerOptions prev = this.options;
                this.options = next;
                Iterator<? extends VideoPlayerListener> listenerIterator$iv = this.listeners.iterator();

                while (listenerIterator$iv.hasNext()) {
                    listenerIterator$iv.next().onOptionsChanged(next, prev);
                }
            }
        }
    }

    public final void mutateCaptions(Function1<? super VideoPlayerPlaybackState, VideoPlayerPlaybackState> mutation) {
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        // Same pending-or-committed read as getVideoOrDefault, written inline.
        VideoPlayerPlaybackState current = this.pendingCaptions;
        if (current == null) {
            current = this.captions;
        }

        VideoPlayerPlaybackState next = mutation.invoke(current);
        if (!Intrinsics.areEqual(current, next)) {
            if (this.notified) {
                this.pendingCaptions = next;
            } else {
                VideoPlayerPlaybackState prev = this.captions;
                this.captions = next;
                Iterator<? extends VideoPlayerListener> listenerIterator$iv = this.listeners.iterator();

                while (listenerIterator$iv.hasNext()) {
                    listenerIterator$iv.next().onPlaybackStateChanged(next, prev);
                }
            }
        }
    }

    /**
     * Unlike the mutate methods this takes the new set directly, and listeners get only the new
     * set, not the previous one.
     */
    public final void updateCapabilities(Set<? extends SidePanel> nextCapabilities) {
        Intrinsics.checkNotNullParameter(nextCapabilities, "nextCapabilities");
        Set<? extends SidePanel> current = this.pendingCapabilities;
        if (current == null) {
            current = this.capabilities;
        }

        if (!Intrinsics.areEqual(current, nextCapabilities)) {
            if (this.notified) {
                this.pendingCapabilities = nextCapabilities;
            } else {
                this.capabilities = nextCapabilities;
                Iterator<? extends VideoPlayerListener> listenerIterator$iv = this.listeners.iterator();

                while (listenerIterator$iv.hasNext()) {
                    listenerIterator$iv.next().onFeaturesChanged(nextCapabilities);
                }
            }
        }
    }

    public final void mutateProgress(Function1<? super VideoPlayerTimeState, VideoPlayerTimeState> mutation) {
        Intrinsics.checkNotNullParameter(mutation, "mutation");
        VideoPlayerTimeState current = this.pendingProgress;
        if (current == null) {
            current = this.progress;
        }

        VideoPlayerTimeState next = mutation.invoke(current);
        if (!Intrinsics.areEqual(current, next)) {
            if (this.notified) {
                this.pendingProgress = next;
            } else {
                VideoPlayerTimeState prev = this.progress;
                this.progress = next;
                Iterator<? extends VideoPlayerListener> listenerIterator$iv = this.listeners.iterator();

                while (listenerIterator$iv.hasNext()) {
                    listenerIterator$iv.next().onTimeChanged(next, prev);
                }
            }
        }
    }

}
