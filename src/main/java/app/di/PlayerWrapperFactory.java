/*
 * Koin definition lambda that creates a PlayerWrapper around the VideoPlayer resolved from the
 * calling scope. The definition parameters are null-checked only.
 */
package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerWrapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PlayerWrapperFactory extends Lambda implements Function2 {

    /**
     * Stateless, so a single shared instance serves every lookup.
     */
    public static final PlayerWrapperFactory INSTANCE = new PlayerWrapperFactory();

    public PlayerWrapperFactory() {
        // Arity 2 matches the scope and parameters passed by Koin.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The VideoPlayer is fetched by class alone. Koin throws if no VideoPlayer definition
        // exists.
        return new PlayerWrapper((VideoPlayer) receiver.get(
                Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null));
    }
}
