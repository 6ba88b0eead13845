/*
 * Kotlin property reference for BrowserState.isHttps. INSTANCE is the one shared object, and get
 * returns the flag boxed as a Boolean.
 */
package app.browser.actions;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.feats.browser.BrowserState;

public final class HttpsStateProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new HttpsStateProperty();

    public HttpsStateProperty() {
        super(BrowserState.class, "isHttps", "isHttps()Z", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not a BrowserState throws ClassCastException.
        return Boolean.valueOf(((BrowserState) obj).isHttps());
    }
}
