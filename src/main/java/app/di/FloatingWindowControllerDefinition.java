/*
 * Koin definition for FloatingWindowController: it collects a themed Context, the WindowManager,
 * the VideoPlayer, the PrefsStore and the FloatingStateHolder from the resolving scope and passes
 * them to the constructor in that order. The holder comes from FloatingStateHolderDefinition, so
 * resolving the controller also builds the holder and its three states if the scope has not yet
 * done so.
 */
package app.di;

import android.view.WindowManager;
import app.floating.state.FloatingStateHolder;
import app.floating.state.FloatingWindowController;
import app.player.state.VideoPlayer;
import app.prefs.PrefsStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the FloatingWindowController of a VideoPlayerService scope from the scope's WindowManager,
 * VideoPlayer, PrefsStore and FloatingStateHolder.
 */
public final class FloatingWindowControllerDefinition extends Lambda implements Function2 {
    public static final FloatingWindowControllerDefinition INSTANCE = new FloatingWindowControllerDefinition();

    public FloatingWindowControllerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // Every lookup below except the Context is unqualified and fails when the scope has no
        // matching definition.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The themed context (AppTheme), as the PiP state gets: the floating view's settings popup needs it.
        return new FloatingWindowController((android.content.Context) scope.get(Reflection.getOrCreateKotlinClass(android.content.Context.class), org.koin.core.qualifier.QualifierKt.named("themedContext"), null),
                (WindowManager) scope.get(Reflection.getOrCreateKotlinClass(WindowManager.class), null, null),
                (VideoPlayer) scope.get(Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null),
                (PrefsStore) scope.get(Reflection.getOrCreateKotlinClass(PrefsStore.class), null, null),
                (FloatingStateHolder) scope.get(Reflection.getOrCreateKotlinClass(FloatingStateHolder.class), null, null));
    }
}
