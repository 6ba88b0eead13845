/*
 * Kotlin property reference to HomeState.isVideosLoading. get calls isVideosLoading on the state
 * it receives.
 */
package app.home;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;
import life.dobby.kimchi.feats.home.HomeState;

public final class VideosLoadingProperty extends PropertyReference1Impl {

    public static final KProperty1 INSTANCE = new VideosLoadingProperty();

    public VideosLoadingProperty() {
        // The getter keeps its "is" name, and the descriptor marks a boolean result.
        super(HomeState.class, "isVideosLoading", "isVideosLoading()Z", 0);
    }

    @Override
    public Object get(Object state) {
        return ((HomeState) state).isVideosLoading();
    }
}
