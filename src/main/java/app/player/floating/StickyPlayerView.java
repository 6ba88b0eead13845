package app.player.floating;

import a0.h.j.n;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import player.details.PlayerDetailsView;
import app.player.usecase.PlayerSource;
import app.player.usecase.PlayerWrapper;
import app.ui.binding.MotionPlayerBinding;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import l.f;
import l.o;

import life.dobby.kimchi.R;
import life.dobby.kimchi.widgets.FixedMotionLayout;

import u.a.c0_2;
import u.a.c1;

import unnamed.ColorPairLambda;

/**
 * Full-screen overlay holding the player and its details in a motion layout. It is added to the
 * window manager when content is set and removed when the content is cleared.
 */
public final class StickyPlayerView {
    public final Context context;

    public final WindowManager windowManager;

    public final PlayerWrapper metadataFlowBuilder;

    public final PlayerSource playVideoUseCase;

    public final c0_2 coroutineScope;

    public l.u.b.a<o> onIdle;

    public l.u.b.a<o> onHidden;

    public View stickyView;

    public final f stickyViewBinding$delegate;

    public final f playerContainer$delegate;

    public final f detailsContainer$delegate;

    public final f detailsView$delegate;

    public c1 layoutJob;

    public StickyPlayerView(
            final Context context,
            final WindowManager windowManager,
            final PlayerWrapper metadataFlowBuilder,
            final PlayerSource playVideoUseCase,
            final c0_2 coroutineScope,
            final int defaultsMask
    ) {
        // bit 0x10 marks the coroutine scope as omitted, a new one is created then
        c0_2 scope;
        if ((defaultsMask & 0x10) != 0) {
            scope = l.a.a.a.y0.m.o1.c.d();
        } else {
            scope = coroutineScope;
        }

        this.context = context;
        this.windowManager = windowManager;
        this.metadataFlowBuilder = metadataFlowBuilder;
        this.playVideoUseCase = playVideoUseCase;
        this.coroutineScope = scope;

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

    public final void setStickyContent(final View view) {
        // Setting the same view again, including null over null, returns early, so a repeated call
        // neither re-adds nor removes the overlay.
        if (Objects.equals(this.stickyView, view)) {
            return;
        }

        stickyView = view;

        MotionPlayerBinding binding = this.getStickyViewBinding();
        FixedMotionLayout rootLayout = binding.root;

        if (view != null) {
            c1 job = layoutJob;
            if (job == null || !job.a()) {
                layoutJob = l.a.a.a.y0.m.o1.c.z0(this.coroutineScope,
                        null, null, new QueueWatcherJob(this, null), 3, null);
            }

            // The details view is added to its container only once and keeps that parent on later
            // calls.
            if (getDetailsView().getParent() == null) {
                ((FrameLayout) detailsContainer$delegate.getValue()).addView(this.getDetailsView(), -1, -1);
            }

            WindowManager manager = this.windowManager;
            // The overlay fills the screen; -1 is MATCH_PARENT for both width and height.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1,
                    l.a.a.a.y0.m.o1.c.k0(),
                    16777218, -3);

            params.dimAmount = 0.6f;
            params.screenOrientation = 1;
            l.a.a.a.y0.m.o1.c.P(params);
            manager.addView(rootLayout, params);
            AtomicInteger nextViewId = n.a;
            // The player moves only once the overlay has a layout. A view still attached elsewhere
            // must leave its parent first, because addView throws for a child that already has
            // one.
            if (rootLayout.isLaidOut() && !rootLayout.isLayoutRequested()) {
                ViewParent viewParent = view.getParent();
                ViewGroup parentGroup = null;
                if (viewParent instanceof ViewGroup) {
                    parentGroup = (ViewGroup) viewParent;
                }

                if (parentGroup != null) {
                    parentGroup.removeView(view);
                }

                ((FrameLayout) playerContainer$delegate.getValue()).addView(view, -1, -1);
                // The move to the play state is posted to the next animation frame, so it runs
                // after the player has been added.
                rootLayout.postOnAnimation(new Runnable() {
                    @Override
                    public final void run() {
                        rootLayout.E(R.id.play);
                        view.requestFocus();
                    }
                });
            } else {
                // move the player into the overlay once the overlay has been laid out
                rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View changedView, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        changedView.removeOnLayoutChangeListener(this);
                        ViewParent localViewParent = view.getParent();
                        ViewGroup localGroup = null;
                        if (localViewParent instanceof ViewGroup) {
                            localGroup = (ViewGroup) localViewParent;
                        }
                        if (localGroup != null) {
                            localGroup.removeView(view);
                        }
                        ((FrameLayout) playerContainer$delegate.getValue()).addView(view, -1, -1);
                        rootLayout.postOnAnimation(new Runnable() {
                            @Override
                            public final void run() {
                                rootLayout.E(R.id.play);
                                view.requestFocus();
                            }
                        });
                    }
                });
            }
        } else {
            // Clearing the content cancels the job and resets the motion layout to idle at
            // progress 0. Only after that is the overlay detached.
            c1 job = layoutJob;
            if (job != null) {
                l.a.a.a.y0.m.o1.c.y(job, null, 1, null);
            }

            layoutJob = null;
            rootLayout.C(R.id.idle, R.id.play);
            rootLayout.setProgress(0.0f);
            rootLayout.G0.d(rootLayout.A.b(rootLayout.D), rootLayout.A.b(rootLayout.F));
            rootLayout.B();
            // Reached only after a non-null view had been set, because null over null returns
            // early.
            this.windowManager.removeView(rootLayout);
        }

    }
}
