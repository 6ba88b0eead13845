/*
 * Kotlin property reference for BrowserState.editingUrl. INSTANCE is the one shared object, and
 * get returns the flag boxed as a Boolean.
 */
package app.browser.actions;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.feats.browser.BrowserState;

public final class EditingUrlProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new EditingUrlProperty();

    public EditingUrlProperty() {
        super(BrowserState.class, "editingUrl", "getEditingUrl()Z", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not a BrowserState throws ClassCastException.
        return Boolean.valueOf(((BrowserState) obj).getEditingUrl());
    }
}
