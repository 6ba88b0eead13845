package player.viewmodel;

import life.dobby.kimchi.playerprocess.ui.player.PlayerState;

/**
 * Property reference reading PlayerState.isLoading, returned as a boxed Boolean.
 */
public final class LoadingProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final kotlin.reflect.KProperty1<PlayerState, Boolean> instance = new LoadingProperty();

    public LoadingProperty() {
        super(PlayerState.class, "isLoading", "isLoading()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((PlayerState) receiver).isLoading();
    }
}
