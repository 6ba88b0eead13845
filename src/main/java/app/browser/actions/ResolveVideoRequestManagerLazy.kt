/*
 * Resolves PlayerLauncher from Koin through the given component on each invoke; serves as a lazy
 * initializer.
 */
package app.browser.actions

import android.content.ComponentCallbacks
import app.player.launch.PlayerLauncher
import org.koin.android.ext.android.getKoin

class ResolveVideoRequestManagerLazy(
    private val callbacks: ComponentCallbacks
) : () -> PlayerLauncher {
    override fun invoke(): PlayerLauncher = callbacks.getKoin().get()
}
