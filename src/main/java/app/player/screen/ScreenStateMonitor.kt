/*
 * Tracks whether the device screen is interactive and notifies listeners only when that value
 * changes. initialize registers a receiver for screen-off and user-present broadcasts and takes a
 * first reading. Each broadcast triggers a fresh read from PowerManager; the action itself is only
 * logged. destroy unregisters the receiver, clears the listeners and turns later initialize, add
 * and remove calls into no-ops.
 */
package app.player.screen

import timber.log.Timber
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager

class ScreenStateMonitor(
    private val context: Context
) {

    fun interface ScreenStateListener {
        fun onScreenStateChanged(screenOn: Boolean)
    }

    private inner class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            refreshScreenState(intent.action)
        }
    }

    private val receiver by lazy { ScreenReceiver() }
    private val powerManager by lazy {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    /**
     * Starts as true, so a first reading of on notifies nobody, while a first reading of off
     * notifies listeners added before initialize.
     */
    var isScreenOn = true
        private set

    private var registered = false
    private var receiverRegistered = false

    /**
     * The set is replaced rather than mutated on add and remove, so a listener that changes it
     * during a callback does not disturb the current iteration. Adding the same listener twice
     * keeps one entry.
     */
    private var listeners = setOf<ScreenStateListener>()
    var destroyed = false
        private set

    /**
     * Registers for screen off / user present once, and reads the current state. Does nothing
     * after destroy.
     */
    fun initialize() {
        if (registered || destroyed) return
        Timber.d("initialize")
        try {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            context.registerReceiver(receiver, filter)
            receiverRegistered = true
        } catch (e: Throwable) {
            Timber.e(e, "Failed to register the receiver")
        }
        refreshScreenState(null)
        // This flag is set even when registration threw, so initialize does not try to register
        // again.
        registered = true
    }

    fun destroy() {
        if (destroyed) return
        Timber.d("destroy")
        if (receiverRegistered) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to unregister the receiver")
            }
            receiverRegistered = false
        }
        listeners = emptySet()
        destroyed = true
    }

    fun addListener(listener: ScreenStateListener) {
        if (!destroyed) listeners = listeners + listener
    }

    fun removeListener(listener: ScreenStateListener) {
        if (!destroyed) listeners = listeners - listener
    }

    fun refreshScreenState(currentAction: String?) {
        // A refresh after destroy still updates isScreenOn but reaches no listeners, because the
        // set was emptied.
        val screenOn = powerManager.isInteractive
        if (isScreenOn == screenOn) {
            return
        }
        isScreenOn = screenOn
        listeners.forEach { it.onScreenStateChanged(screenOn = screenOn) }
        Timber.d("refreshScreenOn: $currentAction: isScreenOn: $screenOn")
    }

}
