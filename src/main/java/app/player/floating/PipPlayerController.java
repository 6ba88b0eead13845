/*
 * Runs the picture-in-picture state of the floating player. On entry it moves the shared player
 * view out of its in-app container into a new draggable overlay window, and on exit or destroy it
 * dismisses that window. The window reports drags and resizes through two function objects: one
 * copies its position into savedX/savedY, the other stores its width in dp in shared preferences,
 * so the next entry reopens at the same place and size. Shrink, restore and rotation events act
 * only while an undismissed window exists, and sticky or idle requests pass control back to the
 * state context.
 */
package app.player.floating;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.floating.state.FloatingStateBase;
import app.floating.state.FloatingStateType;
import app.floating.view.DraggableWindow;
import app.floating.view.FloatingPlayerView;
import app.floating.view.FloatingBufferView;
import app.floating.view.Vec2;
import app.prefs.PrefsStore;
import app.remoteconfig.AnalyticsConfig;
import app.video.renderer.state.WindowMode;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public final class PipPlayerController extends FloatingStateBase {
    /**
     * Android context used to build each new window; the floating state context comes from
     * getContext() instead.
     */
    public final Context context2;

    public final WindowManager windowManager;

    public final PrefsStore globalPrefs;

    /**
     * Current window, or null before the first entry and after exit or destroy.
     */
    public DraggableWindow pipView;

    /**
     * Last window x in pixels, taken from the window's layout params. It stays null until the
     * first position report and is not cleared on exit, so it carries over to later sessions.
     */
    public Integer savedX;

    public Integer savedY;

    public PipPlayerController(final Context context2, final WindowManager windowManager,
            final PrefsStore globalPrefs) {
        this.context2 = context2;
        this.windowManager = windowManager;
        this.globalPrefs = globalPrefs;
    }

    @Override
    public void onStickyRequested() {
        getContext().setState(FloatingStateType.Sticky);
    }

    @Override
    public void onShrink() {
        final DraggableWindow window = this.pipView;
        // A missing or dismissed window makes this a no-op, as in the restore and rotation
        // handlers.
        if (window != null && !window.dismissed) {
            final Resources system = Resources.getSystem();
            // Converts 200 dp to pixels with the system display metrics, e.g. 400 px at density
            // 2.0; the height is passed as 0.
            float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0F, system.getDisplayMetrics());
            window.resize(new Vec2(width, 0.0F));
        }
    }

    @Override
    public void onRestoreSize() {
        DraggableWindow window = this.pipView;
        if (window != null && !window.dismissed) {
            window.resize(new Vec2(-1.0F, 0.0F));
        }
    }

    @Override
    public void onOrientationChanged() {
        DraggableWindow window = this.pipView;
        if (window != null && !window.dismissed) {
            // getHandler() is null while the window view is not attached, and the event is then
            // dropped.
            final Handler handler = window.getHandler();
            if (handler != null) {
                // Rotation handling runs no sooner than 500 ms after the window's last rotation:
                // 200 ms elapsed posts the runnable 300 ms later, and 700 ms elapsed clamps the
                // delay to 0.
                final long elapsed = SystemClock.elapsedRealtime() - window.lastRotationTime;
                final long delay = Math.max(500L - elapsed, 0L);
                // The pending flag stops repeated orientation events from posting the runnable
                // again before it has run.
                if (!window.rotationPending) {
                    window.rotationPending = true;
                    handler.postDelayed(window.orientationRunnable, delay);
                }
            }
        }
    }

    @Override
    public void onEnter() {
        // The event is logged only when analytics is enabled and an instance exists.
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("player_pip_state", null);
            }
        }

        final FloatingBufferView container = this.getContext().getPlayerContainer();
        final FloatingPlayerView playerView = this.getContext().getPlayerView();
        // The player view leaves its in-app container before it goes into the window, because an
        // Android view can have only one parent.
        container.detachPlayer(playerView);
        final DraggableWindow window = new DraggableWindow(this.context2, this.windowManager,
                this.globalPrefs.prefs.getInt((String) this.globalPrefs.playerWindowSizeKey.getValue(), 210));
        Integer x = this.savedX;
        Integer y = this.savedY;
        window.setOnViewPositionChanged(new PositionChangedReference(this));
        window.setOnViewSizeChanged(new SizeChangedReference(this));
        // The saved position is restored only when both coordinates are known; otherwise the
        // window starts at the right edge.
        if (x != null && y != null) {
            window.moveTo(x, y);
        } else {
            window.moveToRightEdge();
        }
        // If the window is already measured, the content goes in at once. Otherwise
        // PipLayoutChangeListener does the same steps after the first layout pass, so the
        // animation starts on a window that has a size.
        if (window.isLaidOut() && !window.isLayoutRequested()) {
            window.setContentView(playerView);
            window.animateIn();
        } else {
            window.addOnLayoutChangeListener(new PipLayoutChangeListener(window,
                    this, x, y, playerView));
        }

        playerView.setScreenMode(WindowMode.PIP);
        // Until this assignment the position and size callbacks read the previous value, which is
        // null on first entry and after exit, and so they record nothing.
        this.pipView = window;
    }

    @Override
    public void onDestroy() {
        // Dismisses the window and clears the field. savedX and savedY are kept; onExit does the
        // same.
        DraggableWindow window = this.pipView;
        if (window != null) {
            window.dismiss();
        }

        this.pipView = null;
    }

    @Override
    public void onExit() {
        DraggableWindow window = this.pipView;
        if (window != null) {
            window.dismiss();
        }

        this.pipView = null;
    }

    @Override
    public void onIdleRequested() {
        this.getContext().setState(FloatingStateType.Idle);
    }

    /** Remembers the window position so the next PIP session opens at the same place. */
    public static final class PositionChangedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
        /**
         * Binds this controller as the receiver. invoke() does not call the named method; it reads
         * the window's layout params directly.
         */
        public PositionChangedReference(PipPlayerController controller) {
            super(0, controller, PipPlayerController.class, "handleDraggableViewPositionChanged",
                    "handleDraggableViewPositionChanged()V", 0);
        }

        @Override
        public Object invoke() {
            PipPlayerController controller = (PipPlayerController) this.receiver;
            FrameLayout pipView = controller.pipView;
            ViewGroup.LayoutParams layoutParams = null;
            if (pipView != null) {
                layoutParams = pipView.getLayoutParams();
            }

            WindowManager.LayoutParams windowParams;
            // Only window-manager layout params carry x and y. Any other params type, or no
            // window, leaves the saved position unchanged.
            if (layoutParams instanceof WindowManager.LayoutParams) {
                windowParams = (WindowManager.LayoutParams) layoutParams;
            } else {
                windowParams = null;
            }

            if (windowParams != null) {
                controller.savedX = windowParams.x;
                controller.savedY = windowParams.y;
            }
            return Unit.INSTANCE;
        }
    }

    /** Stores the window width in dp in the global preferences. */
    public static final class SizeChangedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
        public SizeChangedReference(PipPlayerController controller) {
            super(0, controller, PipPlayerController.class, "handleDraggableViewSizeChanged",
                    "handleDraggableViewSizeChanged()V", 0);
        }

        @Override
        public Object invoke() {
            PipPlayerController controller = (PipPlayerController) this.receiver;
            FrameLayout pipView = controller.pipView;
            ViewGroup.LayoutParams layoutParams = null;
            if (pipView != null) {
                layoutParams = pipView.getLayoutParams();
            }

            WindowManager.LayoutParams windowParams;
            if (layoutParams instanceof WindowManager.LayoutParams) {
                windowParams = (WindowManager.LayoutParams) layoutParams;
            } else {
                windowParams = null;
            }

            if (windowParams != null) {
                int width = windowParams.width;
                // Widths of 10 px or less are ignored, and this includes the negative MATCH_PARENT
                // and WRAP_CONTENT constants.
                if (width > 10) {
                    Resources system = Resources.getSystem();
                    // Divides pixels by the pixel size of 1 dp, e.g. 630 px at density 3.0 gives
                    // 210 dp, which equals the default size.
                    float widthDp = width / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, system.getDisplayMetrics());
                    PrefsStore prefsStore = controller.globalPrefs;
                    final SharedPreferences.Editor editor = prefsStore.prefs.edit();
                    // The int cast truncates the result. apply() updates the in-memory preferences
                    // at once and writes them to disk in the background.
                    editor.putInt((String) prefsStore.playerWindowSizeKey.getValue(), (int) widthDp);
                    editor.apply();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
