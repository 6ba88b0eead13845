package app.floating.state;

import android.graphics.PixelFormat;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import android.widget.Toast;

import app.floating.view.FloatingBufferView;
import app.floating.view.FloatingPlayerListener;
import app.floating.view.FloatingPlayerView;
import app.floating.view.OverlayWindows;
import app.player.state.VideoPlayer;
import app.prefs.PrefsStore;

import android.view.View;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.SplashActivity;
import life.dobby.kimchi.playerprocess.android.VideoPlayerService;

public final class FloatingWindowController {
	private final Lazy<OrientationListener> orientationListenerLazy;
	public final FloatingBufferView bufferContainer;
	public final PrefsStore globalPrefs;
	public ControllerListener delegate;
	public final VideoPlayer player;
	public final Context context;
	public final WindowManager windowManager;
	public final FloatingStateHolder modeManager;
	public BroadcastReceiver closeDialogsReceiver;
	public FloatingPlayerView playerView;
	public boolean attached;
	public long lastScreenEventTime;
	/**
	 * Whether the floating player is on. It starts off, so the service's first
	 * setFloatingEnabled(true) sees a change and builds the windows.
	 */
	public boolean enabled;
	/** Set by the service once onDestroy has torn everything down. */
	public boolean destroyed;
	/** Whether the main app is on screen (PlayerLauncher starts with it visible). */
	public boolean appVisible = true;
	public boolean isOrientationEnabled;
	public boolean isOrientationSuspended;
	public final FloatingPlayerListener playerViewListener;

	public FloatingWindowController(Context context, WindowManager windowManager, VideoPlayer videoPlayer, PrefsStore prefsStore, FloatingStateHolder floatingStateHolder) {
		this.context = context;
		this.windowManager = windowManager;
		this.player = videoPlayer;
		this.globalPrefs = prefsStore;
		this.modeManager = floatingStateHolder;
		this.playerViewListener = new FloatingPlayerListener() {
			@Override
			public void onClose() {
				// With no listener set, close requests are dropped.
				ControllerListener controllerListener = FloatingWindowController.this.delegate;
				if (controllerListener != null) {
					controllerListener.onKillRequested();
				}
			}

			@Override
			public void onExpand() {
				// The PIP size toggle: back to the full width.
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onRestoreSize();
				}
			}

			@Override
			public void onCollapse() {
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onShrink();
				}
			}

			@Override
			public void onUnfold() {
				// The queue button: the sticky view with the playlist.
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onStickyRequested();
				}
			}

			@Override
			public void onLeaveToExternalApp() {
				// Another app (YouTube, a share target) comes to the front: the current state is
				// dismissed as on a Home press.
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onDismiss();
				}
			}

			public void onDoubleTap() {
				// Tap-like events go to whichever state is current, and are dropped when none is.
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onDoubleTap();
				}
			}

			public void onTap() {
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onTap();
				}
			}

			@Override
			public void onOpenAppAfterEnd() {
				// The app opens before onClose, because onClose asks the listener to kill the
				// service.
				onOpenApp();
				onClose();
			}

			@Override
			public void onOpenApp() {
				notifyIfDelayed();
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onDismiss();
				}
				Context appContext = FloatingWindowController.this.context;
				Intent intent = new Intent(appContext, SplashActivity.class);
				intent.setAction("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.LAUNCHER");
				// A CanceledException from send is rethrown unchecked rather than swallowed.
				PendingIntent activity = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				try {
					activity.send();
				} catch (PendingIntent.CanceledException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public void onToggleFullscreen() {
				notifyIfDelayed();
				Float aspectRatio = FloatingWindowController.this.player.getMetadataState().aspectRatio;
				// Only a ratio above 1 counts as landscape. 16:9 gives 1.78, which is landscape. A
				// square 1.0, or a missing ratio (taken as 0), is portrait.
				boolean landscape = (aspectRatio != null ? aspectRatio.floatValue() : 0.0f) > 1.0f;
				ControllerListener controllerListener = FloatingWindowController.this.delegate;
				if (controllerListener != null) {
					controllerListener.onOpenPlayer(landscape);
				}
			}

			public void onResume() {
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onResume();
				}
			}

			public void onUserActivity() {
				FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
				if (state != null) {
					state.onUserActivity();
				}
			}

			// Shows a hint when a screen event arrived within the last 4 seconds.
			public final void notifyIfDelayed() {
				long elapsedRealtime = SystemClock.elapsedRealtime();
				FloatingWindowController controller = FloatingWindowController.this;
				// elapsedRealtime is used here to match ScreenReceiver's timestamp and is
				// unaffected by wall-clock changes. An event 3,500 ms ago shows the hint, and one
				// 4,001 ms ago does not.
				if (elapsedRealtime - controller.lastScreenEventTime <= 4000) {
					Toast.makeText(controller.context.getApplicationContext(),
							controller.context.getString(R.string.app_will_be_open_shortly), 1).show();
				}
			}

			// Rethrows a checked exception without declaring it.
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		};
		this.bufferContainer = new FloatingBufferView(context);
		// Held in a Lazy, so the listener is built from this function when its value is first
		// requested.
		this.orientationListenerLazy = kotlin.LazyKt.lazy(new Function0<OrientationListener>() {
			@Override
			public OrientationListener invoke() {
				return new OrientationListener(FloatingWindowController.this.context);
			}
		});
		this.enabled = false;
	}

	/**
	 * Applies enabled: the invisible buffer window is added once floating is on, and rotation
	 * reaches the states only while it is on.
	 */
	public final void update() {
		if (this.enabled) {
			attachOverlay();
		}
		this.isOrientationEnabled = this.enabled;
	}

	/** The player's view, to be parked in the buffer window while the floating views settle. */
	public final Object createPlaceholderView(Continuation<? super View> continuation) {
		return this.player.awaitAttachedView(continuation);
	}

	/** Hands the parked view back to the player, which moves its surface to the floating view. */
	public final Object replacePlaceholder(View view, Continuation<? super Unit> continuation) {
		return this.player.attachView(view, continuation);
	}

	public final void attachOverlay() {
		// This does nothing if the overlay is already attached. From API 23 it also does nothing
		// without overlay permission. Below 23, no runtime check is made.
		if (this.attached || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this.context))) {
			return;
		}
		WindowManager windowManager = this.windowManager;
		FloatingBufferView floatingBufferView = this.bufferContainer;
		Resources system = Resources.getSystem();
		// A 1 dp window (a negative size would mean MATCH_PARENT or WRAP_CONTENT).
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, system.getDisplayMetrics());
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(size, size, OverlayWindows.overlayWindowType(),
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// Alpha 0 keeps the added window invisible.
		layoutParams.alpha = 0.0f;
		windowManager.addView(floatingBufferView, layoutParams);
		// The flag is set only after addView returns, so a failed add can be retried.
		this.attached = true;
	}

	public final OrientationListener getOrientationListener() {
		return this.orientationListenerLazy.getValue();
	}

	public interface ControllerListener {
		void onKillRequested();

		void onOpenPlayer(boolean landscape);
	}

	public final class OrientationListener extends OrientationEventListener {
		public OrientationListener(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			FloatingWindowController controller = FloatingWindowController.this;
			// Events arrive only while enabled and not suspended. Otherwise they are neither
			// forwarded nor logged.
			if (!controller.isOrientationSuspended && controller.isOrientationEnabled) {
				FloatingStateBase state = controller.modeManager.activeMode;
				if (state != null) {
					state.onOrientationChanged();
				}
				timber.log.Timber.d("orientation: " + orientation);
			}
		}
	}

	public final class CloseDialogsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			// Any received broadcast dismisses the current state. It also stamps the time that
			// notifyIfDelayed compares against.
			FloatingStateBase state = FloatingWindowController.this.modeManager.activeMode;
			if (state != null) {
				state.onDismiss();
			}
			FloatingWindowController.this.lastScreenEventTime = SystemClock.elapsedRealtime();
		}
	}
}
