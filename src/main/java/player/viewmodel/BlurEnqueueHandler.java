package player.viewmodel;

import kotlinx.coroutines.Job;

/**
 * Called with (focused, isPlaying). The blur is queued only while both are true. Otherwise any
 * pending blur job is let go.
 */
public final class BlurEnqueueHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Boolean, Boolean, kotlin.Unit> {
    public final PlayerViewModel owner;

    public BlurEnqueueHandler(PlayerViewModel owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public kotlin.Unit invoke(Boolean focused, Boolean isPlaying) {
        this.invoke(focused.booleanValue(), isPlaying.booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(boolean focused, boolean isPlaying) {
        Object[] args = new Object[0];
        String message = "enqueueBlur: focused: " + focused + ", isPlaying: " + isPlaying;
        timber.log.Timber.d(message, args);
        if (focused && isPlaying) {
                        this.owner.enqueueBlur();
        } else {
            Job blurJob = this.owner.blurJob;
            if (blurJob != null) {
                blurJob.cancel((java.util.concurrent.CancellationException) null);
            }

            this.owner.blurJob = null;
        }

        // Loading state is applied only when playing changes to not playing. wasPlaying is updated
        // last, so this compares against the previous call.
        if (this.owner.wasPlaying && !isPlaying) {
            this.owner.updateState(LoadingStateReducer.INSTANCE);
        }

        this.owner.wasPlaying = isPlaying;
    }
}
