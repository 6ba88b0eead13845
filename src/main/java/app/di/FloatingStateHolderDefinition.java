/*
 * Koin definition for FloatingStateHolder that gathers its three state objects from the same scope
 * it is resolved in. Because the lookups go through that scope, a holder resolved in a
 * VideoPlayerService scope gets that scope's switcher, controller and sticky state.
 */
package app.di;

import app.floating.state.FloatingStateHolder;
import app.player.floating.PipPlayerController;
import app.player.floating.PipStateSwitcher;
import app.player.floating.StickyState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the FloatingStateHolder of a VideoPlayerService scope over its idle, PiP and sticky states.
 */
public final class FloatingStateHolderDefinition extends Lambda implements Function2 {
    public static final FloatingStateHolderDefinition INSTANCE = new FloatingStateHolderDefinition();

    public FloatingStateHolderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The arguments are resolved in constructor order: PiP switcher, PiP player controller,
        // sticky state; each lookup is unqualified and fails if the scope cannot supply the type.
        return new FloatingStateHolder((PipStateSwitcher) scope.get(Reflection.getOrCreateKotlinClass(PipStateSwitcher.class), null, null),
                (PipPlayerController) scope.get(Reflection.getOrCreateKotlinClass(PipPlayerController.class), null, null),
                (StickyState) scope.get(Reflection.getOrCreateKotlinClass(StickyState.class), null, null));
    }
}
