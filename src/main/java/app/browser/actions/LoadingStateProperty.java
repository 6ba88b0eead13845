/*
 * Kotlin property reference for BrowserState.isLoading. INSTANCE is the one shared object, and get
 * returns the getter's value.
 */
package app.browser.actions;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.feats.browser.BrowserState;

public final class LoadingStateProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new LoadingStateProperty();

    public LoadingStateProperty() {
        super(BrowserState.class, "isLoading", "isLoading()Z", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not a BrowserState throws ClassCastException.
        return ((BrowserState) obj).isLoading();
    }
}
