/*
 * Shows the player in a full-screen, dimmed, portrait-locked overlay window that animates between
 * the idle and play motion states. setStickyContent is the single switch: a non-null view adds the
 * overlay, moves that view into the player container once the overlay is laid out and animates to
 * play, while null cancels the background job, resets the scene and removes the overlay. The
 * binding, its two inner containers and the details panel are built lazily on first use and reused
 * on every later show. onIdle and onHidden are hooks that StickyMotionListener and
 * HideCallbackInvoker read when they fire.
 */
package app.player.floating;

import android.graphics.PixelFormat;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.floating.view.OverlayWindows;
import player.details.PlayerDetailsView;
import app.player.usecase.PlayerSource;
import app.player.usecase.PlayerWrapper;
import app.ui.binding.MotionPlayerBinding;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.Unit;

import life.dobby.kimchi.R;
import life.dobby.kimchi.widgets.FixedMotionLayout;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import unnamed.ColorPairLambda;

public final class StickyPlayerView {
    public final Context context;

    public final WindowManager windowManager;

    public final PlayerWrapper metadataFlowBuilder;

    public final PlayerSource playVideoUseCase;

    public final CoroutineScope coroutineScope;

    /**
     * Called when the overlay's motion completes at idle; may be null.
     */
    public kotlin.jvm.functions.Function0<Unit> onIdle;

    /**
     * Called through HideCallbackInvoker; may be null.
     */
    public kotlin.jvm.functions.Function0<Unit> onHidden;

    /**
     * Content currently in the overlay, or null when the overlay is hidden.
     */
    public View stickyView;

    public final Lazy stickyViewBinding$delegate;

    public final Lazy playerContainer$delegate;

    public final Lazy detailsContainer$delegate;

    public final Lazy detailsView$delegate;

    /**
     * Job from QueueWatcherJob that runs while content is shown. It is cancelled and cleared on
     * hide, and relaunched only if it is missing or no longer active.
     */
    public Job layoutJob;

    public StickyPlayerView(
            final Context context,
            final WindowManager windowManager,
            final PlayerWrapper metadataFlowBuilder,
            final PlayerSource playVideoUseCase,
            final CoroutineScope coroutineScope,
            final int defaultsMask
    ) {
        // bit 0x10 marks the coroutine scope as omitted, a new one is created then
        CoroutineScope scope;
        if ((defaultsMask & 0x10) != 0) {
            scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
        } else {
            scope = coroutineScope;
        }

        this.context = context;
        this.windowManager = windowManager;
        this.metadataFlowBuilder = metadataFlowBuilder;
        this.playVideoUseCase = playVideoUseCase;
        this.coroutineScope = scope;

        // The constructor inflates nothing; each view is built on first access and kept after
        // that.
        this.stickyViewBinding$delegate = kotlin.LazyKt.lazy(new StickyViewInflater(this));
        this.playerContainer$delegate = kotlin.LazyKt.lazy(new ColorPairLambda(1, this));
        this.detailsContainer$delegate = kotlin.LazyKt.lazy(new ColorPairLambda(0, this));
        this.detailsView$delegate = kotlin.LazyKt.lazy(new PlayerDetailsViewFactory(this));
    }

    public final MotionPlayerBinding getStickyViewBinding() {
        return (MotionPlayerBinding) this.stickyViewBinding$delegate.getValue();
    }

    public final PlayerDetailsView getDetailsView() {
        return (PlayerDetailsView) this.detailsView$delegate.getValue();
    }

    /**
     * An equal view returns at once, so showing the view already shown, or hiding twice, does
     * nothing. Because of this the first call that gets past here always has a non-null view.
     */
    public final void setStickyContent(final View view) {
        if (Objects.equals(this.stickyView, view)) {
            return;
        }

        stickyView = view;

        MotionPlayerBinding binding = this.getStickyViewBinding();
        FixedMotionLayout rootLayout = binding.rootMotion;

        if (view != null) {
            Job job = layoutJob;
            // A new watcher starts only when no job exists or the previous one has finished or
            // been cancelled, so repeated shows never run two at once.
            if (job == null || !job.isActive()) {
                layoutJob = new QueueWatcherJob(this).launchIn(this.coroutineScope);
            }

            // The details panel is added to its container on the first show only; later shows find
            // it already has a parent.
            if (getDetailsView().getParent() == null) {
                ((FrameLayout) detailsContainer$delegate.getValue()).addView(this.getDetailsView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            WindowManager manager = this.windowManager;
            // The overlay fills the screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    OverlayWindows.overlayWindowType(),
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_DIM_BEHIND, PixelFormat.TRANSLUCENT);

            // Dims what lies behind the overlay by 0.6 on the 0 to 1 scale and locks the overlay
            // to portrait.
            params.dimAmount = 0.6f;
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            OverlayWindows.setNoMoveAnimation(params, true);
            // The root is added on every show and removed on every hide, so each add has a
            // matching removeView in the null branch.
            manager.addView(rootLayout, params);
            // The content can be moved only once the overlay has a layout. This branch covers a
            // root that is already measured, and the listener below runs the same steps after the
            // first layout pass.
            if (rootLayout.isLaidOut() && !rootLayout.isLayoutRequested()) {
                ViewParent viewParent = view.getParent();
                ViewGroup parentGroup = null;
                if (viewParent instanceof ViewGroup) {
                    parentGroup = (ViewGroup) viewParent;
                }

                if (parentGroup != null) {
                    // The view is detached from its current parent first, because addView throws
                    // if the child already has a parent.
                    parentGroup.removeView(view);
                }

                ((FrameLayout) playerContainer$delegate.getValue()).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The transition to play is posted to the next animation frame, after the view is
                // in the container, and the view then takes focus.
                rootLayout.postOnAnimation(new Runnable() {
                    @Override
                    public final void run() {
                        rootLayout.transitionToState(R.id.play);
                        view.requestFocus();
                    }
                });
            } else {
                // move the player into the overlay once the overlay has been laid out
                rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View changedView, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Unregistering first limits the move to the first layout pass.
                        changedView.removeOnLayoutChangeListener(this);
                        // The parent is read when layout happens, not when the listener was
                        // created.
                        ViewParent localViewParent = view.getParent();
                        ViewGroup localGroup = null;
                        if (localViewParent instanceof ViewGroup) {
                            localGroup = (ViewGroup) localViewParent;
                        }
                        if (localGroup != null) {
                            localGroup.removeView(view);
                        }
                        ((FrameLayout) playerContainer$delegate.getValue()).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        rootLayout.postOnAnimation(new Runnable() {
                            @Override
                            public final void run() {
                                rootLayout.transitionToState(R.id.play);
                                view.requestFocus();
                            }
                        });
                    }
                });
            }
        } else {
            Job job = layoutJob;
            if (job != null) {
                // Hiding stops the watcher job, and the field is cleared so the next show launches
                // a new one.
                job.cancel((java.util.concurrent.CancellationException) null);
            }

            layoutJob = null;
            // Resetting to the idle-to-play transition at progress 0 and rebuilding the scene
            // leaves the overlay at its start state, so the next show animates from idle to play
            // again.
            rootLayout.setTransition(R.id.idle, R.id.play);
            rootLayout.setProgress(0.0f);
            rootLayout.rebuildScene();
            // Reached only after a non-null view had been set, because null over null returns
            // early. The previous content leaves the player container with the overlay.
            ((FrameLayout) playerContainer$delegate.getValue()).removeAllViews();
            // The root leaves the window manager, but the binding and the details panel are kept
            // for the next show.
            this.windowManager.removeView(rootLayout);
        }

    }
}
