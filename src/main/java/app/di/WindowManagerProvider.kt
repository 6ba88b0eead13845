/*
 * Koin definition function that takes the Android context from the given scope and returns its
 * window system service as a WindowManager, ignoring the parameters.
 */
package app.di

import android.content.Context
import android.view.WindowManager
import org.koin.android.ext.koin.androidContext

object WindowManagerProvider : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> WindowManager {
    override fun invoke(scope: org.koin.core.scope.Scope, parametersHolder: org.koin.core.parameter.DefinitionParameters): WindowManager {
        return scope.androidContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
