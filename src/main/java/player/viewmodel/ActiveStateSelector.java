/*
 * Reports a PlayerState as active when it is loading or playing, boxed as a Boolean. The single
 * shared instance serves wherever a state-to-Boolean function is expected.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class ActiveStateSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ActiveStateSelector instance = new ActiveStateSelector();

    public ActiveStateSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PlayerState playerState = (PlayerState) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerState, "it");
        // Loading counts as active too, so this is already true before playback starts.
        return Boolean.valueOf(playerState.isLoading() || playerState.isPlaying());
    }
}
