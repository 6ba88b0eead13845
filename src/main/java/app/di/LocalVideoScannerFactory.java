/*
 * Koin definition that builds LocalVideoStoreImpl from the LocalVideoSource resolved in the scope
 * plus a coroutine scope made on the spot for it.
 */
package app.di;

import app.domain.localvideo.LocalVideoSource;
import app.localvideo.LocalVideoStoreImpl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the LocalVideoScanner (LocalVideoStoreImpl) over the LocalVideoSource single, with its default
 * main-thread scope.
 */
public final class LocalVideoScannerFactory extends Lambda implements Function2 {
    public static final LocalVideoScannerFactory INSTANCE = new LocalVideoScannerFactory();

    public LocalVideoScannerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
        // whole scope, and Dispatchers.Main runs the work on the main thread. Nothing here ever
        // cancels the scope, so it stays alive as long as the store that holds it.
        return new LocalVideoStoreImpl((LocalVideoSource) scope.get(Reflection.getOrCreateKotlinClass(LocalVideoSource.class), null, null),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null))));
    }
}
