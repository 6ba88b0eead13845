/*
 * Runs a player's actions one at a time from a channel, treating each action as a transaction
 * marked by the store's notified flag. Each handler either calls the renderer directly, opens a
 * queue index through doOpen, or writes an options mutation and then calls updateRendererOptions.
 * After every handler, flush takes the store's pending slots, clears them and applies the non-null
 * ones as mutations. When the channel closes and is drained, the player is destroyed.
 */
package app.player

import app.player.PlayerAction.CaptionLevelAction
import app.player.PlayerAction.NextAction
import app.player.PlayerAction.PauseAction
import app.player.PlayerAction.PlayAction
import app.player.PlayerAction.PreviousAction
import app.player.PlayerAction.QueueAction
import app.player.PlayerAction.RepeatAction
import app.player.PlayerAction.ResumeAction
import app.player.PlayerAction.SeekAction
import app.player.PlayerAction.SpeedAction
import app.player.PlayerAction.StopAction
import app.player.PlayerAction.SubtitleAction
import app.player.PlayerAction.ToggleAction
import app.player.PlayerAction.VolumeAction
import timber.log.Timber
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Serializes all work against one VideoPlayerImpl, reaching state only through player.playerStore
 * and player.renderer.
 */
class PlayerActorLoop(
    private val player: VideoPlayerImpl,
) {

    /**
     * Suspends at each receive until the channel is closed, so handlers never overlap and every
     * action sees the state its predecessor flushed.
     */
    suspend operator fun invoke(channel: ReceiveChannel<PlayerAction>) {
        for (msg in channel) {
            // The notified flag marks an open transaction: it is set here and cleared only by
            // flush. If a handler throws, flush is skipped and the exception leaves this loop, so
            // doDestroy never runs.
            if (player.playerStore.notified) {
                // Reached when the flag is already set as a new message starts; the throw ends the
                // loop with the flag still true.
                throw Exception("Finish the previous transaction first")
            } else {
                player.playerStore.notified = true
            }
            when (msg) {
                is QueueAction -> {
                    val items = msg.queue
                    val index = msg.index
                    Timber.d("doSetQueue: ${items.size} videos, openIndex: $index")
                    // The check runs before any mutation, so a rejected empty queue leaves the
                    // stored video unchanged.
                    if (items.isEmpty()) {
                        throw Exception("an empty queue is not supported yet")
                    }

                    // The store gets the new queue before doOpen(index) runs.
                    player.playerStore.mutateVideo(QueueMutation(items))
                    player.doOpen(index)
                }

                is SeekAction -> {
                    val seek = msg.position
                    player.doOpen(seek)
                }

                is PlayAction -> {
                    Timber.d("doPlay")
                    // With no renderer this is a silent no-op, yet the transaction is still
                    // flushed.
                    player.renderer?.play()
                }
                is PauseAction -> {
                    Timber.d("doPause")
                    player.renderer?.pause()
                }
                is NextAction -> {
                    Timber.d("doSkipNext")
                    val video = player.playerStore.getVideoOrDefault()
                    // With a single video nothing is opened, and the action only opens and flushes
                    // a transaction.
                    if (video.hasMultipleVideos) {
                        var next = video.playingIndex + 1
                        val lastIndex = video.queue.lastIndex
                        // Wraps to the start: a queue of 3 with playingIndex 2 gives next 3, which
                        // is above lastIndex 2, so index 0 opens.
                        if (next > lastIndex) {
                            next = 0
                        }
                        player.doOpen(next)
                    }
                }

                is PreviousAction -> {
                    Timber.d("doSkipPrev")
                    val video = player.playerStore.getVideoOrDefault()
                    if (video.hasMultipleVideos) {
                        val next = video.playingIndex - 1
                        // Wraps to the end: playingIndex 0 gives -1, so lastIndex opens, which is
                        // 2 for a three-item queue.
                        val idx =
                            if (next < 0) video.queue.lastIndex
                            else next

                        player.doOpen(idx)
                    }
                }

                is VolumeAction -> {
                    Timber.d("doSeekTo")
                    player.renderer?.seekTo(msg.volume)
                }

                is RepeatAction -> {
                    Timber.d("doSetRepeatMode: ${msg.mode}")
                    player.playerStore.mutateOptions(RepeatModeMutation(msg.mode))
                }

                is CaptionLevelAction -> {
                    Timber.d("doSetQualityLevel: ${msg.level}")
                    // The option is stored first, then the player applies options to the renderer;
                    // the same order holds for speed and subtitle.
                    player.playerStore.mutateOptions(CaptionLevelMutation(msg.level))
                    player.updateRendererOptions()
                }

                is SpeedAction -> {
                    Timber.d("doSetPlaybackRate: ${msg.speed}")
                    player.playerStore.mutateOptions(SpeedMutation(msg.speed))
                    player.updateRendererOptions()
                }

                is SubtitleAction -> {
                    Timber.d("doSetSubtitle: ${msg.subtitle}")
                    player.playerStore.mutateOptions(SubtitleMutation(msg.subtitle))
                    player.updateRendererOptions()
                }

                is StopAction -> {
                    Timber.d("doShare")
                    player.renderer?.share()
                }

                is ToggleAction -> {
                    Timber.d("doOpenChannel")
                    player.renderer?.openChannel()
                }

                is ResumeAction -> {
                    // Repeat one: back to the start and play again.
                    player.renderer?.seekTo(0f)
                    // Play comes after the seek, so playback restarts from position 0.
                    player.renderer?.play()
                }
            }
            // Runs once per handled message, so pending changes are applied in one batch per
            // action.
            flush(player.playerStore)
        }
        // Reached only when the channel closes normally; any exception thrown in the loop skips
        // this call.
        player.doDestroy()
    }

    // Ends the current transaction and applies the changes collected during it.
    private fun flush(playerStore: PlayerStateStore) {
        // Requires an open transaction, since flush is the only step here that closes one.
        if (!playerStore.notified) {
            throw Exception("Something went wrong")
        }

        // The flag is cleared before applying, so it is already false if a mutation below throws.
        playerStore.notified = false

        val capabilities = playerStore.pendingCapabilities
        val playbackState = playerStore.pendingCaptions
        val timeState = playerStore.pendingProgress
        val metadataState = playerStore.pendingVideo
        val options = playerStore.pendingOptions

        // Slots are copied into locals and nulled before applying, so anything a mutation writes
        // into a pending slot waits for the next flush.
        playerStore.pendingCapabilities = null
        playerStore.pendingCaptions = null
        playerStore.pendingProgress = null
        playerStore.pendingVideo = null
        playerStore.pendingOptions = null

        // Non-null slots are applied in a fixed order: capabilities, captions, progress, video,
        // options.
        if (capabilities != null) {
            playerStore.updateCapabilities(capabilities)
        }

        if (playbackState != null) {
            playerStore.mutateCaptions(PlaybackStateSelector(playbackState))
        }

        if (timeState != null) {
            playerStore.mutateProgress(TimeStateSelector(timeState))
        }

        if (metadataState != null) {
            playerStore.mutateVideo(MetadataStateSelector(metadataState))
        }

        if (options != null) {
            playerStore.mutateOptions(OptionsSelector(options))
        }
    }


}
