/*
 * Bridges renderer callbacks into PlayerStateStore on the owning VideoPlayerImpl: time changes go
 * to the progress slice, metadata changes to the video slice, and playback changes either go to
 * the captions slice or, at the moment playback ends, become a resume or next action.
 */
package app.player;

import app.player.state.VideoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStateListener implements PlayerController.PlayerStateListener {
    public final VideoPlayerImpl controller;

    public PlayerStateListener(VideoPlayerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onTimeChanged(VideoRendererTimeState newState, VideoRendererTimeState oldState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(oldState, "oldState");
        this.controller.playerStore.mutateProgress(new ProgressMutation(newState));
    }

    @Override
    public void onMetadataChanged(VideoRendererMetadataState newState, VideoRendererMetadataState oldState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(oldState, "oldState");
        this.controller.playerStore.mutateVideo(new ServiceStateMutation(newState));
    }

    @Override
    public void onPlaybackChanged(VideoRendererPlaybackState newState, VideoRendererPlaybackState oldState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(oldState, "oldState");
        // True only on the step from not ended to ended, so later callbacks in which ended stays
        // true do not fire again.
        boolean triggerCompletion = newState.ended.getValue() && !oldState.ended.getValue();
        boolean doesRepeat = this.controller.playerStore.getOptionsOrDefault().repeatMode == VideoPlayer.RepeatMode.RepeatOne;
        boolean hasNext = this.controller.playerStore.getVideoOrDefault().getHasMultipleVideos();
        // Repeat-one wins over next: with both true the video resumes. In both completion branches
        // the new playback state is not written to the store, and when destroyed is set nothing
        // happens at all.
        if (triggerCompletion && doesRepeat) {
            // actions are only dispatched while the player is not released
            if (!this.controller.destroyed) {
                this.controller.dispatch(PlayerAction.ResumeAction.INSTANCE);
            }
        } else if (triggerCompletion && hasNext) {
            if (!this.controller.destroyed) {
                this.controller.dispatch(PlayerAction.NextAction.INSTANCE);
            }
        } else {
            // Reached for every non-completion change and for a completion with neither repeat-one
            // nor more than one video.
            this.controller.playerStore.mutateCaptions(new PlaybackStateMutation(newState));
        }

    }
}
