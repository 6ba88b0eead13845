/*
 * Looks up the VideoServiceConnector from Koin through the given component when invoked, for
 * PlayerViewModel's factory.
 */
package player.viewmodel

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

class ServiceBridgeResolver(private val callbacks: ComponentCallbacks) : Function0<VideoServiceConnector> {
    override fun invoke() =
        callbacks.getKoin().get<VideoServiceConnector>()
}
