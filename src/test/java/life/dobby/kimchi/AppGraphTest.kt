/*
 * Robolectric checks of the Koin graph that the application starts. One walks every scope
 * definition in the registry and resolves each definition, either in the root scope or in a fresh
 * scope whose source is a built MainActivity or VideoPlayerService. It gathers every failure
 * rather than stopping at the first. The other checks that the VideoPlayer the graph hands out is
 * a proxy whose rate reaches the service's player once the connector binds.
 */
package life.dobby.kimchi

import app.player.state.VideoPlayer
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import app.player.VideoPlayerImpl
import life.dobby.kimchi.testing.PlayerHost
import life.dobby.kimchi.testing.idleUntil
import player.viewmodel.VideoPlayerProxy
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.component.KoinApiExtension
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.viewmodel.VideoServiceConnector

/** The manifest's KimchiApp starts one Koin graph in which every definition resolves, in its scope. */
@OptIn(KoinApiExtension::class, KoinInternal::class)
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    /**
     * The flag outlives a single test, so each one ends with it reset to false.
     */
    @After fun playerStops() { VideoPlayerService.isRunning = false }

    @Test fun everyDefinitionResolves() {
        assertTrue(RuntimeEnvironment.getApplication() is KimchiApp)
        val koin = GlobalContext.get()
        // Keyed by scope qualifier; scopes with any other qualifier get a null source.
        val sources = mapOf<Any, Any>(
            TypeQualifier(MainActivity::class) to Robolectric.buildActivity(MainActivity::class.java).get(),
            TypeQualifier(VideoPlayerService::class) to Robolectric.buildService(VideoPlayerService::class.java).get(),
        )
        val failures = mutableListOf<String>()
        var count = 0
        for ((name, scopeDefinition) in koin.scopeRegistry.scopeDefinitions) {
            // Each non-root scope gets its own id, "test-" plus its name, so no two created scopes
            // clash.
            val scope = if (scopeDefinition.isRoot) koin.scopeRegistry.rootScope
            else koin.createScope("test-$name", scopeDefinition.qualifier, sources[scopeDefinition.qualifier])
            for (definition in scopeDefinition.definitions) {
                count++
                try {
                    @Suppress("UNCHECKED_CAST")
                    scope.get(definition.primaryType as kotlin.reflect.KClass<Any>, definition.qualifier, null)
                } catch (e: Throwable) {
                    failures += "$definition: $e"
                }
            }
        }
        // The message joins all failures, so one failing run names every definition that broke.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        // Without this, an empty registry would pass with zero failures.
        assertTrue(count > 50)
    }

    /** The player screen's VideoPlayer is a proxy that, once the service is bound, drives the service's own player. */
    @Test fun thePlayerScreenDrivesTheServicePlayer() {
        val host = PlayerHost()
        val service = host.service
        val koin = GlobalContext.get()
        val proxy = koin.get<VideoPlayer>()
        assertTrue(proxy is VideoPlayerProxy)
        assertTrue(service.player is VideoPlayerImpl)
        // The rate is set before connecting, so the wait below shows that a value given to the
        // proxy before the bind still reaches the service's player.
        proxy.setPlaybackRate(1.5f)
        koin.get<VideoServiceConnector>().ensureConnected()
        idleUntil { service.player.options.playbackRate == 1.5f && proxy.options.playbackRate == 1.5f }
        assertSame(service, koin.get<VideoServiceConnector>().service)
    }
}
