/*
 * Turns touches on a GestureHookLayout into player shortcuts. Taps and double taps go to the
 * listener, and vertical drags change the music stream volume on the right half or the window
 * brightness on the left half. The delegate is installed on ON_CREATE and removed on ON_DESTROY.
 * Each gesture starts in onDown, which records the starting volume and brightness as 0..1
 * fractions and resets the mode to None. onFling then moves the mode from None through PreVolume
 * or PreBrightness to Volume or Brightness, and in those last modes each call maps the drag
 * distance onto a new level, with the listener's can* methods deciding each step.
 */
package life.dobby.kimchi.playerprocess.ui.player

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import life.dobby.kimchi.playerprocess.ui.player.PlayerSystemControlFeature.GestureTarget.Brightness
import life.dobby.kimchi.playerprocess.ui.player.PlayerSystemControlFeature.GestureTarget.None
import life.dobby.kimchi.playerprocess.ui.player.PlayerSystemControlFeature.GestureTarget.PreBrightness
import life.dobby.kimchi.playerprocess.ui.player.PlayerSystemControlFeature.GestureTarget.PreVolume
import life.dobby.kimchi.playerprocess.ui.player.PlayerSystemControlFeature.GestureTarget.Volume
import life.dobby.kimchi.playerprocess.ui.widgets.GestureHookLayout
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Provide the system control feature
 */
class PlayerSystemControlFeature(
    private val activity: AppCompatActivity,
    private val gestureLayout: GestureHookLayout,
) : LifecycleObserver {

    /**
     * None means no drag long enough yet. The Pre states mean a side has been picked but adjusting
     * has not begun. Volume and Brightness mean each further onFling changes the level.
     */
    enum class GestureTarget {
        None,
        PreVolume,
        PreBrightness,
        Volume,
        Brightness,
    }

    /**
     * The can* queries gate the gesture. With no listener set they count as false, so a drag never
     * adjusts anything.
     */
    interface SystemControlListener {
        fun onSingleTap()
        fun onDoubleTapLeft()
        fun onDoubleTapRight()

        fun onBrightnessScrollStart()
        fun onBrightnessChanged(brightness: Float)
        fun onBrightnessReset(brightness: Float)

        fun onVolumeScrollStart()
        fun onVolumeChanged(volume: Float)
        fun onVolumeReset(volume: Float)

        fun canAdjustBrightness(): Boolean
        fun canAdjustVolume(): Boolean
        fun canStartBrightnessScroll(): Boolean
        fun canStartVolumeScroll(): Boolean
    }

    /**
     * Drag distance that picks a side from None: one touch slop, for example 8 px when the device
     * slop is 8.
     */
    private val largeScrollThreshold by lazy { ViewConfiguration.get(activity).scaledTouchSlop * 1.0f }
    /**
     * Larger distance of 2.5 slops (20 px for an 8 px slop), needed to leave a Pre state after its
     * first promotion was refused.
     */
    private val scrollThreshold by lazy { ViewConfiguration.get(activity).scaledTouchSlop * 2.5f }

    /**
     * Volume at gesture start as a fraction of the stream range: 0 at minVolume and 1 at
     * maxVolume.
     */
    private var initialVolume = 0.0f
    /**
     * Brightness at gesture start, 0..1; drag offsets are added to it.
     */
    private var initialBrightness = 0.0f
    // the last volume set by scrolling, reused on the next touch while the system volume
    // still matches it
    private var cachedVolume: Float? = null
    /**
     * Signed threshold already used up when adjusting began. It is subtracted from the drag so the
     * level does not jump by the slop.
     */
    private var scrollStart = 0.0f

    var listener: SystemControlListener? = null

    /**
     * Reset to None on every onDown.
     */
    private var gestureMode = GestureTarget.None

    private fun setGestureMode(mode: GestureTarget) {
        if (this.gestureMode != mode) {
            this.gestureMode = mode
        }
    }

    private val audioManager: AudioManager by lazy {
        activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Highest STREAM_MUSIC index; with minVolume it converts between whole volume steps and 0..1
     * fractions.
     */
    private val maxVolume by lazy { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }

    /**
     * getStreamMinVolume exists only from Android P, so older releases use 0.
     */
    private val minVolume: Int by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
        } else {
            0
        }
    }

    /**
     * Used when the window has no brightness override: the system setting scaled from 0..255 to
     * 0..1, or 0.5 if it cannot be read.
     */
    private val defaultBrightness: Float by lazy {
        try {
            Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                .toFloat() / 255
        } catch (e: Exception) {
            0.5f
        }
    }

    /**
     * An added observer is brought up to the lifecycle's current state, so onCreate still runs if
     * this is built after the activity was created.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Timber.d("onCreate")

        gestureLayout.delegate = object : GestureHookLayout.GestureHookListener {
            override fun onSingleTapConfirmed(e: MotionEvent) = listener?.onSingleTap() ?: Unit

            override fun onDoubleTap(e: MotionEvent) {
                val width = gestureLayout.width
                // Before layout the width is 0, so the side cannot be judged and the double tap is
                // dropped.
                if (width <= 0) {
                    return
                } else if (e.x >= width / 2) {
                    listener?.onDoubleTapRight()
                } else {
                    listener?.onDoubleTapLeft()
                }
            }

            override fun onDown(e: MotionEvent) {
                setGestureMode(None)

                val vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Normalise the current index; for example, index 9 in a 0..15 range gives 0.6.
                var volume = (vol - minVolume).toFloat() / (maxVolume - minVolume)
                // Volume steps are coarse, so the fraction set by the last drag is kept if it
                // still rounds to the current index, and a new drag does not snap to the step
                // value. Any outside change to the index makes them differ, and then the fresh
                // value is used.
                cachedVolume?.let {
                    val cacheVolValue = (it * (maxVolume - minVolume) + minVolume).roundToInt()
                    if (cacheVolValue != vol) {
                        Timber.d("System volume has changed, cachedVol: $cacheVolValue, vol: $vol")
                    } else {
                        // the system volume still matches the cached one, use the cached one instead
                        volume = it
                    }
                }
                initialVolume = volume

                // initialBrightness
                val brightness = activity.window.attributes.screenBrightness
                // A negative screenBrightness means the window follows the system setting, so
                // defaultBrightness is used.
                initialBrightness = if (brightness >= 0.0f) {
                    brightness
                } else {
                    defaultBrightness
                }

                scrollStart = 0.0f
            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent) {
                val x = e2.x
                val y = e2.y
                // e1 is the down event and e2 the latest one, so a positive distance means the
                // finger moved down.
                var distance = y - e1.y
                when (gestureMode) {
                    Volume -> {
                        if (!(listener?.canAdjustVolume() ?: false)) {
                            return
                        }
                        // The full 0..1 range spans 80% of the shorter side. For a 1000x500 layout
                        // that is 400 px: a drag of -208 with scrollStart -8 becomes +0.5, so a
                        // start of 0.3 becomes 0.8, which is index 12 in a 0..15 range.
                        val height = min(gestureLayout.width, gestureLayout.height) * 0.8f
                        distance = -(distance - scrollStart) / height
                        val vol = (initialVolume + distance).coerceIn(0f, 1f)
                        // Keep the unrounded fraction so the next onDown can resume from it.
                        cachedVolume = vol
                        try {
                            val systemVolumeValue = ((maxVolume - minVolume) * vol + minVolume).roundToInt()
                            audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC, systemVolumeValue, 0
                            )
                        } catch (e: Exception) {
                            Timber.e(e, "Failed to change volume")
                        }

                        listener?.onVolumeChanged(vol)
                    }
                    Brightness -> {
                        if (!(listener?.canAdjustBrightness() ?: false)) {
                            return
                        }
                        val height = min(gestureLayout.width, gestureLayout.height) * 0.8f
                        distance = -(distance - scrollStart) / height
                        // The lower bound is 0.05, not 0, so the drag cannot push the override to
                        // zero.
                        val brightness = (initialBrightness + distance).coerceIn(0.05f, 1f)
                        try {
                            // The attributes are changed and assigned back, because reassigning
                            // them is what makes the window apply the new value.
                            activity.window.attributes =
                                activity.window.attributes.also { it.screenBrightness = brightness }
                        } catch (e: Exception) {
                            Timber.e(e, "Failed to change brightness")
                        }

                        listener?.onBrightnessChanged(brightness)
                    }
                    PreVolume -> {
                        if (!(listener?.canAdjustVolume() ?: false)) {
                            return
                        }
                        // Reached only after a promotion was refused. The listener hears the
                        // unchanged start level on each call until the larger threshold is
                        // crossed.
                        listener?.onVolumeReset(initialVolume)
                        // Move down the y-axis will decrease the volume
                        if (abs(distance) >= scrollThreshold) {
                            // Promotes without asking canStartVolumeScroll again, and offsets by
                            // the larger threshold.
                            scrollStart = if (distance > 0) {
                                scrollThreshold
                            } else {
                                -scrollThreshold
                            }
                            setGestureMode(Volume)
                            listener?.onVolumeScrollStart()
                        }
                    }
                    PreBrightness -> {
                        if (!(listener?.canAdjustBrightness() ?: false)) {
                            return
                        }
                        listener?.onBrightnessReset(initialBrightness)
                        // Move down the y-axis will decrease the brightness
                        if (abs(distance) >= scrollThreshold) {
                            scrollStart = if (distance > 0) {
                                scrollThreshold
                            } else {
                                -scrollThreshold
                            }
                            setGestureMode(Brightness)
                            listener?.onBrightnessScrollStart()
                        }
                    }
                    None -> {
                        // When to change the volume? when the scrolling down is large enough

                        // When to change the brightness? when the scrolling down is large enough
                        if (abs(distance) >= largeScrollThreshold) {
                            // Uses the down point. A drag that starts in the top 12% of the height
                            // leaves the mode at None, so later calls test again. When the height
                            // is 0 this check is skipped and a side is still picked.
                            val topRatio = e1.y / gestureLayout.height
                            if (gestureLayout.height > 0 && topRatio <= 0.12f) {
                                // user is touching the top status bar
                                Timber.d("onScroll: user is touching the top")
                            } else {
                                // The side is decided by the current x, not the down point.
                                val width = gestureLayout.width
                                // Left side adjusts brightness, right side adjusts volume
                                setGestureMode(
                                    if (x >= width / 2) {
                                        PreVolume
                                    } else {
                                        PreBrightness
                                    }
                                )
                            }
                        }

                        // Promotion happens in the same call that picked the side. If canStart
                        // refuses, the mode stays at Pre and later calls go through the Pre
                        // branches above.
                        when (gestureMode) {
                            PreVolume -> {
                                if (!(listener?.canStartVolumeScroll() ?: false)) {
                                    return
                                }
                                // Move down the y-axis will decrease the volume
                                scrollStart = if (distance > 0) {
                                    largeScrollThreshold
                                } else {
                                    -largeScrollThreshold
                                }
                                setGestureMode(Volume)
                                listener?.onVolumeScrollStart()
                            }
                            PreBrightness -> {
                                if (!(listener?.canStartBrightnessScroll() ?: false)) {
                                    return
                                }
                                // Move down the y-axis will decrease the brightness
                                scrollStart = if (distance > 0) {
                                    largeScrollThreshold
                                } else {
                                    -largeScrollThreshold
                                }
                                setGestureMode(Brightness)
                                listener?.onBrightnessScrollStart()
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Timber.d("onDestroy")

        // Clearing the delegate stops callbacks after destruction and drops the layout's reference
        // to this listener.
        gestureLayout.delegate = null
    }
}
