/*
 * Kotlin property reference to PlayerState's isPlaying getter, giving a boxed Boolean through one
 * shared instance for state subscriptions to name.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class PlayingProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Boolean> instance = new PlayingProperty();

    public PlayingProperty() {
        super(PlayerState.class, "isPlaying", "isPlaying()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Boolean.valueOf(((PlayerState) receiver).isPlaying());
    }
}
