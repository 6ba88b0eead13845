/*
 * Kotlin property reference to HomeState.sortedVideos, used to select that list from state. get
 * calls getSortedVideos on the given state.
 */
package app.home;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;
import life.dobby.kimchi.feats.home.HomeState;

public final class SortedVideosProperty extends PropertyReference1Impl {

    public static final KProperty1 INSTANCE = new SortedVideosProperty();

    public SortedVideosProperty() {
        // The descriptor records a no-argument getter returning java.util.List.
        super(HomeState.class, "sortedVideos", "getSortedVideos()Ljava/util/List;", 0);
    }

    @Override
    public Object get(Object state) {
        return ((HomeState) state).getSortedVideos();
    }
}
