/*
 * Kotlin property reference for BrowserState.progress. INSTANCE is the one shared object, and get
 * returns the int boxed as an Integer.
 */
package app.browser.actions;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.feats.browser.BrowserState;

public final class ProgressStateProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new ProgressStateProperty();

    public ProgressStateProperty() {
        super(BrowserState.class, "progress", "getProgress()I", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not a BrowserState throws ClassCastException.
        return Integer.valueOf(((BrowserState) obj).getProgress());
    }
}
