package app.floating.state;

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
import app.floating.state.FloatingLayoutListener;
import app.floating.view.FloatingPlayerView;
import app.player.state.VideoPlayer;
import app.prefs.PrefsStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.SplashActivity;
import life.dobby.kimchi.playerprocess.android.VideoPlayerService;

public final class FloatingWindowController {
	public final Lazy<OrientationListener> orientationListener;
	public final FloatingBufferView overlayView;
	public final PrefsStore globalPrefs;
	public ControllerListener listener;
	public final VideoPlayer videoPlayer;
	public final Context context;
	public final WindowManager windowManager;
	public final FloatingStateHolder stateHolder;
	public BroadcastReceiver screenReceiver;
	public FloatingPlayerView floatingView;
	public boolean overlayAttached;
	public long lastScreenEventTime;
	public boolean isEnabled;
	public boolean isOrientationEnabled;
	public boolean isOrientationSuspended;
	public final FloatingLayoutListener layoutListener;

	public FloatingWindowController(Context context, WindowManager windowManager, VideoPlayer videoPlayer, PrefsStore prefsStore, FloatingStateHolder floatingStateHolder) {
		this.context = context;
		this.windowManager = windowManager;
		this.videoPlayer = videoPlayer;
		this.globalPrefs = prefsStore;
		this.stateHolder = floatingStateHolder;
		this.layoutListener = new FloatingLayoutListener() {
			@Override
			public void onClose() {
				// With no listener set, close requests are dropped.
				ControllerListener controllerListener = FloatingWindowController.this.listener;
				if (controllerListener != null) {
					controllerListener.onKillRequested();
				}
			}

			@Override
			public void onDoubleTap() {
				// Tap-like events go to whichever state is current, and are dropped when none is.
				FloatingStateBase state = FloatingWindowController.this.stateHolder.currentState;
				if (state != null) {
					state.onDoubleTap();
				}
			}

			@Override
			public void onTap() {
				FloatingStateBase state = FloatingWindowController.this.stateHolder.currentState;
				if (state != null) {
					state.onTap();
				}
			}

			@Override
			public void onOpenAppAndClose() {
				// The flag is cleared first, and the app opens before onClose, because onClose
				// asks the listener to kill the service.
				VideoPlayerService.isFloatingMode = false;
				onOpenApp();
				onClose();
			}

			@Override
			public void onOpenApp() {
				notifyIfDelayed();
				FloatingStateBase state = FloatingWindowController.this.stateHolder.currentState;
				if (state != null) {
					state.onDismiss();
				}
				Context appContext = FloatingWindowController.this.context;
				Intent intent = new Intent(appContext, SplashActivity.class);
				intent.setAction("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.LAUNCHER");
				// A CanceledException from send is rethrown unchecked rather than swallowed.
				PendingIntent activity = PendingIntent.getActivity(appContext, 0, intent, 134217728);
				try {
					activity.send();
				} catch (PendingIntent.CanceledException e) {
					throw sneakyThrow(e);
				}
			}

			@Override
			public void onOpenFullscreen() {
				notifyIfDelayed();
				Float aspectRatio = FloatingWindowController.this.videoPlayer.getVideoState().aspectRatio;
				// Only a ratio above 1 counts as landscape. 16:9 gives 1.78, which is landscape. A
				// square 1.0, or a missing ratio (taken as 0), is portrait.
				boolean landscape = (aspectRatio != null ? aspectRatio.floatValue() : 0.0f) > 1.0f;
				ControllerListener controllerListener = FloatingWindowController.this.listener;
				if (controllerListener != null) {
					controllerListener.onOpenPlayer(landscape);
				}
			}

			@Override
			public void onResume() {
				FloatingStateBase state = FloatingWindowController.this.stateHolder.currentState;
				if (state != null) {
					state.onResume();
				}
			}

			@Override
			public void onUserActivity() {
				FloatingStateBase state = FloatingWindowController.this.stateHolder.currentState;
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
		this.overlayView = new FloatingBufferView(context);
		// Held in a Lazy, so the listener is built from this function when its value is first
		// requested.
		this.orientationListener = kotlin.LazyKt.lazy(new Function0<OrientationListener>() {
			@Override
			public OrientationListener invoke() {
				return new OrientationListener(FloatingWindowController.this.context);
			}
		});
		this.isEnabled = true;
	}

	public final void attachOverlay() {
		// This does nothing if the overlay is already attached. From API 23 it also does nothing
		// without overlay permission. Below 23, no runtime check is made.
		if (this.overlayAttached || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this.context))) {
			return;
		}
		WindowManager windowManager = this.windowManager;
		FloatingBufferView floatingBufferView = this.overlayView;
		Resources system = Resources.getSystem();
		int size = (int) TypedValue.applyDimension(1, -1.0f, system.getDisplayMetrics());
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(size, size, l.a.a.a.y0.m.o1.c.k0(), 312, -3);
		// Alpha 0 keeps the added window invisible.
		layoutParams.alpha = 0.0f;
		windowManager.addView(floatingBufferView, layoutParams);
		// The flag is set only after addView returns, so a failed add can be retried.
		this.overlayAttached = true;
	}

	public final OrientationListener getOrientationListener() {
		return this.orientationListener.getValue();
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
				FloatingStateBase state = controller.stateHolder.currentState;
				if (state != null) {
					state.onOrientationChanged();
				}
				timber.log.Timber.d("orientation: " + orientation, new Object[0]);
			}
		}
	}

	public final class ScreenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			// Any received broadcast dismisses the current state. It also stamps the time that
			// notifyIfDelayed compares against.
			FloatingStateBase state = FloatingWindowController.this.stateHolder.currentState;
			if (state != null) {
				state.onDismiss();
			}
			FloatingWindowController.this.lastScreenEventTime = SystemClock.elapsedRealtime();
		}
	}
}
