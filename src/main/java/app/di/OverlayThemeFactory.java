/*
 * Builds a PipPlayerController from three dependencies in the calling scope: a Context qualified
 * as themedContext, the WindowManager and the PrefsStore.
 */
package app.di;

import android.content.Context;
import android.view.WindowManager;

import app.prefs.PrefsStore;
import app.player.floating.PipPlayerController;

public final class OverlayThemeFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final OverlayThemeFactory INSTANCE = new OverlayThemeFactory();

    public OverlayThemeFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope it = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters par = (org.koin.core.parameter.DefinitionParameters) parameters;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(par, "it");
        // The Context is requested under the name themedContext, so it resolves that named
        // definition and not an unqualified Context; WindowManager and PrefsStore are resolved by
        // type alone, and any failed lookup stops construction.
        return new PipPlayerController((Context) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), org.koin.core.qualifier.QualifierKt.named("themedContext"), null), (WindowManager) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WindowManager.class), null, null), (PrefsStore) it.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PrefsStore.class), null, null));
    }
}
