/*
 * Assembles the StickyPlayerView from the Android context plus the WindowManager, PlayerWrapper
 * and PlayerSource resolved from the calling Koin scope.
 */
package app.di;

import android.view.WindowManager;
import app.player.floating.StickyPlayerView;
import app.player.usecase.PlayerSource;
import app.player.usecase.PlayerWrapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the StickyPlayerView of a VideoPlayerService scope; its coroutine scope is left to the
 * default (mask 0x10).
 */
public final class StickyPlayerViewDefinition extends Lambda implements Function2 {
    public static final StickyPlayerViewDefinition INSTANCE = new StickyPlayerViewDefinition();

    public StickyPlayerViewDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        // Null arguments throw before any lookup.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each lookup goes through the receiving scope, so the view shares the player objects that
        // scope holds; if any of the three has no definition, get fails and no view is created.
        return new StickyPlayerView(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope),
                (WindowManager) scope.get(Reflection.getOrCreateKotlinClass(WindowManager.class), null, null),
                (PlayerWrapper) scope.get(Reflection.getOrCreateKotlinClass(PlayerWrapper.class), null, null),
                (PlayerSource) scope.get(Reflection.getOrCreateKotlinClass(PlayerSource.class), null, null),
                null, 0x10);
    }
}
