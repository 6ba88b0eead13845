package player.viewmodel;

import u.a.c1;

/**
 * Called with (focused, isPlaying). The blur is queued only while both are true. Otherwise any
 * pending blur job is let go.
 */
public final class BlurEnqueueHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final PlayerViewModel owner;

    public BlurEnqueueHandler(PlayerViewModel owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object focused, Object isPlaying) {
        this.invoke((Boolean)focused, (Boolean)isPlaying);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(boolean focused, boolean isPlaying) {
        Object[] args = new Object[0];
        String message = "enqueueBlur: focused: " + focused + ", isPlaying: " + isPlaying;
        timber.log.Timber.d(message, args);
        if (focused && isPlaying) {
            PlayerViewModel.Companion companion = PlayerViewModel.COMPANION;
            this.owner.enqueueBlur();
        } else {
            c1 blurJob = this.owner.blurJob;
            if (blurJob != null) {
                l.a.a.a.y0.m.o1.c.y(blurJob, null, 1, null);
            }

            this.owner.blurJob = null;
        }

        // Loading state is applied only when playing changes to not playing. wasPlaying is updated
        // last, so this compares against the previous call.
        if (this.owner.wasPlaying && !isPlaying) {
            this.owner.j(LoadingStateReducer.INSTANCE);
        }

        this.owner.wasPlaying = isPlaying;
    }
}
