/*
 * Koin definition for PlaylistCache; the constructor takes no arguments, so the scope serves only
 * to satisfy the definition's shape.
 */
package app.di;

import app.youtube.domain.PlaylistCache;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds an empty PlaylistCache.
 */
public final class PlaylistCacheDefinition extends Lambda implements Function2 {
    public static final PlaylistCacheDefinition INSTANCE = new PlaylistCacheDefinition();

    public PlaylistCacheDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each call returns a new, empty cache.
        return new PlaylistCache();
    }
}
