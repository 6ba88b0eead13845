/*
 * Kotlin property reference for BrowserState.currentUrl. INSTANCE is the one shared object, and
 * get reads the value through getCurrentUrl().
 */
package app.browser.actions;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.feats.browser.BrowserState;

public final class CurrentUrlProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new CurrentUrlProperty();

    public CurrentUrlProperty() {
        super(BrowserState.class, "currentUrl", "getCurrentUrl()Ljava/lang/String;", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not a BrowserState throws ClassCastException.
        return ((BrowserState) obj).getCurrentUrl();
    }
}
