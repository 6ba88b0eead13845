/*
 * Reacts to paired focus and playback flags for PlayerViewModel. It starts a blur when the view is
 * focused and playing; otherwise it cancels any pending blur job. It also applies
 * LoadingStateReducer when playback stops. It reads and writes the owner's blurJob and wasPlaying
 * fields, so the wasPlaying comparison depends on calls arriving in order.
 */
package player.viewmodel;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

import timber.log.Timber;

public final class BlurEnqueueHandler extends Lambda<Unit> implements Function2<Boolean, Boolean, Unit> {
    public final PlayerViewModel owner;

    public BlurEnqueueHandler(PlayerViewModel owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Boolean focused, Boolean isPlaying) {
        // Unboxing throws if either Boolean is null.
        this.invoke(focused.booleanValue(), isPlaying.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean focused, boolean isPlaying) {
        Timber.d("enqueueBlur: focused: " + focused + ", isPlaying: " + isPlaying);
        if (focused && isPlaying) {
            this.owner.enqueueBlur();
        } else {
            Job blurJob = this.owner.blurJob;
            if (blurJob != null) {
                blurJob.cancel((CancellationException) null);
            }

            // Clearing the field after cancelling means a later cancel finds no job to act on.
            this.owner.blurJob = null;
        }

        // Only a change from playing to stopped triggers the reducer: wasPlaying true with
        // isPlaying false applies it once, and a further false call does nothing because
        // wasPlaying has been set to false.
        if (this.owner.wasPlaying && !isPlaying) {
            this.owner.updateState(LoadingStateReducer.INSTANCE);
        }

        this.owner.wasPlaying = isPlaying;
    }
}
