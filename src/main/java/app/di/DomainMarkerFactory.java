/*
 * Koin definition whose only job is to hand out a DomainMarker instance; the parameters passed in
 * are checked for null and then ignored.
 */
package app.di;

import app.domain.base.DomainMarker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * DomainMarker declares nothing; the single is a plain marker instance.
 */
public final class DomainMarkerFactory extends Lambda implements Function2 {
    public static final DomainMarkerFactory INSTANCE = new DomainMarkerFactory();

    public DomainMarkerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each call creates a new anonymous DomainMarker, and since it has no members of its own,
        // two instances compare equal only by identity.
        return new DomainMarker() {
        };
    }
}
