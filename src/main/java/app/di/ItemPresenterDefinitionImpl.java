/*
 * Koin definition function that wraps the VideoPlayer resolved from the calling scope in a new
 * PlayerSource; PlayerModuleDefinitions registers it as a factory both in the root scope and in
 * the VideoPlayerService scope, so every lookup runs it again.
 */
package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ItemPresenterDefinitionImpl extends Lambda implements Function2 {
    public static final ItemPresenterDefinitionImpl INSTANCE = new ItemPresenterDefinitionImpl();

    public ItemPresenterDefinitionImpl() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Inside a service scope this lookup finds that scope's own VideoPlayer before the root
        // one.
        return new PlayerSource((VideoPlayer) scope.get(Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null));
    }
}
