/*
 * Looks up the shared PrefsStore from Koin through the given component, each time it is invoked.
 */
package player.viewmodel

import android.content.ComponentCallbacks
import app.prefs.PrefsStore
import org.koin.android.ext.android.getKoin

class GlobalPreferencesResolver(private val callbacks: ComponentCallbacks) : Function0<PrefsStore> {
    override fun invoke() =
        callbacks.getKoin().get<PrefsStore>()
}
