package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerOwner;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds a PlayerOwner, the type ServiceScopeFactory requests, around the VideoPlayer found in the
 * calling scope. It is registered as a factory in the VideoPlayerService scope, so every lookup
 * yields a new owner.
 */
public final class ItemPresenterDefinition extends Lambda implements Function2 {
    public static final ItemPresenterDefinition INSTANCE = new ItemPresenterDefinition();

    public ItemPresenterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new PlayerOwner((VideoPlayer) scope.get(Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null));
    }
}
