/*
 * Koin definition lambda that creates a PlayerBinder around the VideoPlayer resolved in the
 * calling scope. The definition parameters are checked but not used.
 */
package app.di;

import app.player.state.VideoPlayer;
import app.player.usecase.PlayerBinder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PlayerBinderFactory extends Lambda implements Function2 {

    /**
     * Stateless shared instance, reused on every resolution.
     */
    public static final PlayerBinderFactory INSTANCE = new PlayerBinderFactory();

    public PlayerBinderFactory() {
        // Arity 2, for the scope and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Scope receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // VideoPlayer is resolved by type with no qualifier. The lookup fails if it is not
        // defined.
        return new PlayerBinder((VideoPlayer) receiver.get(
                Reflection.getOrCreateKotlinClass(VideoPlayer.class), null, null));
    }
}
