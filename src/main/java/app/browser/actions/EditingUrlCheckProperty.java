/*
 * Kotlin property reference for BrowserState.editingUrl, read through getEditingUrl(). The JVM
 * signature "Z" marks a boolean getter.
 */
package app.browser.actions;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

import life.dobby.kimchi.feats.browser.BrowserState;

public final class EditingUrlCheckProperty extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new EditingUrlCheckProperty();

    public EditingUrlCheckProperty() {
        super(BrowserState.class, "editingUrl", "getEditingUrl()Z", 0);
    }

    @Override
    public Object get(Object obj) {
        // The boolean is boxed because get must return Object.
        return Boolean.valueOf(((BrowserState) obj).getEditingUrl());
    }
}
