/*
 * Kotlin property reference to BrowserState.editingUrl. Its name, getter and signature are
 * identical to those in EditingUrlProperty.
 */
package app.browser.actions;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.feats.browser.BrowserState;

public final class EditingUrlStateProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new EditingUrlStateProperty();

    public EditingUrlStateProperty() {
        super(BrowserState.class, "editingUrl", "getEditingUrl()Z", 0);
    }

    @Override
    public Object get(Object obj) {
        // The boolean is boxed because get must return Object.
        return Boolean.valueOf(((BrowserState) obj).getEditingUrl());
    }
}
