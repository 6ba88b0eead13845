/*
 * Closed set of commands a player can be sent, with VideoPlayerImpl.dispatch as one receiver, as
 * PlayerStateListener shows. Action kinds that carry data hold it in final fields, while the
 * parameterless ones (play, pause, toggle, resume, stop, next, previous) are singletons reached
 * through INSTANCE, so no allocation is needed per dispatch. Every subclass calls the marker
 * constructor with null, the usual Kotlin shape for a sealed hierarchy.
 */
package app.player;

import app.player.state.Subtitle;
import app.player.state.VideoPlayer;
import app.video.renderer.state.VideoQuality;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.domain.models.PlayableVideo;

public abstract class PlayerAction {
    public PlayerAction() {}

    /**
     * The DefaultConstructorMarker is never read; subclasses pass null, and this constructor
     * behaves the same as the no-argument one.
     */
    public PlayerAction(DefaultConstructorMarker marker) {}

    public static final class QueueAction extends PlayerAction {
        public final List<PlayableVideo> queue;
        public final int index;

        /**
         * The index is stored as given, so nothing here ties it to the bounds of queue, and an
         * empty list is accepted.
         */
        public QueueAction(List<PlayableVideo> queue, int index) {
            super(null);
            Intrinsics.checkNotNullParameter(queue, "queue");
            this.queue = queue;
            this.index = index;
        }
    }

    public static final class CaptionLevelAction extends PlayerAction {
        public final VideoQuality level;

        /**
         * A null level, subtitle or mode is rejected at construction by checkNotNullParameter, so
         * receivers can read these fields without their own null check.
         */
        public CaptionLevelAction(VideoQuality level) {
            super(null);
            Intrinsics.checkNotNullParameter(level, "level");
            this.level = level;
        }
    }

    public static final class SubtitleAction extends PlayerAction {
        public final Subtitle subtitle;

        public SubtitleAction(Subtitle subtitle) {
            super(null);
            Intrinsics.checkNotNullParameter(subtitle, "subtitle");
            this.subtitle = subtitle;
        }
    }

    public static final class RepeatAction extends PlayerAction {
        public final VideoPlayer.RepeatMode mode;

        public RepeatAction(VideoPlayer.RepeatMode mode) {
            super(null);
            Intrinsics.checkNotNullParameter(mode, "mode");
            this.mode = mode;
        }
    }

    public static final class SpeedAction extends PlayerAction {
        public final float speed;

        /**
         * Speed and volume are raw floats with no range check here; any value, including zero, a
         * negative number or NaN, is held as given.
         */
        public SpeedAction(float speed) {
            super(null);
            this.speed = speed;
        }
    }

    public static final class VolumeAction extends PlayerAction {
        public final float volume;

        public VolumeAction(float volume) {
            super(null);
            this.volume = volume;
        }
    }

    public static final class PlayAction extends PlayerAction {
        /**
         * One shared instance is created in the static block when the class loads; the public
         * constructor still allows extra instances, so code matching on identity must use
         * INSTANCE.
         */
        public static final PlayAction INSTANCE;

        public PlayAction() {
            super(null);
        }

        static {
            PlayAction instance = new PlayAction();
            INSTANCE = instance;
        }
    }

    public static final class PauseAction extends PlayerAction {
        public static final PauseAction INSTANCE;

        public PauseAction() {
            super(null);
        }

        static {
            PauseAction instance = new PauseAction();
            INSTANCE = instance;
        }
    }

    public static final class ToggleAction extends PlayerAction {
        public static final ToggleAction INSTANCE;

        public ToggleAction() {
            super(null);
        }

        static {
            ToggleAction instance = new ToggleAction();
            INSTANCE = instance;
        }
    }

    public static final class ResumeAction extends PlayerAction {
        public static final ResumeAction INSTANCE;

        public ResumeAction() {
            super(null);
        }

        static {
            ResumeAction instance = new ResumeAction();
            INSTANCE = instance;
        }
    }

    public static final class StopAction extends PlayerAction {
        public static final StopAction INSTANCE;

        public StopAction() {
            super(null);
        }

        static {
            StopAction instance = new StopAction();
            INSTANCE = instance;
        }
    }

    public static final class SeekAction extends PlayerAction {
        public final int position;

        /**
         * The position is an int with no unit or range enforced here.
         */
        public SeekAction(int position) {
            super(null);
            this.position = position;
        }
    }

    public static final class NextAction extends PlayerAction {
        public static final NextAction INSTANCE;

        public NextAction() {
            super(null);
        }

        static {
            NextAction instance = new NextAction();
            INSTANCE = instance;
        }
    }

    public static final class PreviousAction extends PlayerAction {
        public static final PreviousAction INSTANCE;

        public PreviousAction() {
            super(null);
        }

        static {
            PreviousAction instance = new PreviousAction();
            INSTANCE = instance;
        }
    }

}
