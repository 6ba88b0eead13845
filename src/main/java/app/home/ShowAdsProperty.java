/*
 * Kotlin property reference to HomeState.showAds, so state selectors can name that field. get
 * reads it by calling getShowAds on the state passed in.
 */
package app.home;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;
import life.dobby.kimchi.feats.home.HomeState;

public final class ShowAdsProperty extends PropertyReference1Impl {

    public static final KProperty1 INSTANCE = new ShowAdsProperty();

    public ShowAdsProperty() {
        // The JVM getter descriptor takes no arguments and returns a boolean (Z).
        super(HomeState.class, "showAds", "getShowAds()Z", 0);
    }

    @Override
    public Object get(Object state) {
        return ((HomeState) state).getShowAds();
    }
}
