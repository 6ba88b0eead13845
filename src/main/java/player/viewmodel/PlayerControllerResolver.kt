/*
 * Looks up the VideoPlayer from Koin through the given component when invoked; PlayerViewModel's
 * factory uses it as a lazy initializer.
 */
package player.viewmodel

import android.content.ComponentCallbacks
import app.player.state.VideoPlayer
import org.koin.android.ext.android.getKoin

class PlayerControllerResolver(private val callbacks: ComponentCallbacks) : Function0<VideoPlayer> {
    override fun invoke() =
        callbacks.getKoin().get<VideoPlayer>()
}
