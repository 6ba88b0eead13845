/*
 * Kotlin property reference to PlayerState's showSkipButtons getter, giving a boxed Boolean
 * through one shared instance for state subscriptions to name.
 */
package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

public final class SkipButtonsProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Boolean> instance = new SkipButtonsProperty();

    public SkipButtonsProperty() {
        super(PlayerState.class, "showSkipButtons", "getShowSkipButtons()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return Boolean.valueOf(((PlayerState) receiver).getShowSkipButtons());
    }
}
