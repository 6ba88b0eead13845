/*
 * Shows a playlist as a list of rows inside a FrameLayout, one row per video, with the row at
 * playingIndex marked selected. The state is immutable: setState applies a mutation lambda to it,
 * and buildModels reads the current state each time it runs. A tap on a row passes that row's
 * index to onItemClick.
 */
package life.dobby.kimchi.playerprocess.ui.playerdetails

import android.content.Context
import android.widget.FrameLayout
import app.main.core.player.playlist.items.PlaylistItemViewModel_
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import life.dobby.kimchi.R
import life.dobby.kimchi.domain.models.PlayableVideo

class PlayerPlaylistView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    var state = State()
    var onItemClick: ((Int) -> Unit)? = null

    val epoxyController: AsyncEpoxyController = object : AsyncEpoxyController() {
        override fun buildModels() {
            state.videos.forEachIndexed { i, info ->
                add(PlaylistItemViewModel_().apply {
                    // Row ids come from list position, so after a reorder each id stays with its
                    // slot, not with its video.
                    id(i)
                    title(info.title)
                    thumbnailUrl(info.thumbnailUrl)
                    // The default playingIndex of -1 matches no position, so no row is selected.
                    selected(state.playingIndex == i)
                    onClickListener {
                        onItemClick?.invoke(i)
                    }
                })
            }
        }
    }

    init {
        inflate(context, R.layout.layout_player_playlist_view, this)
        findViewById<EpoxyRecyclerView>(R.id.recycler_view).run {
            setControllerAndBuildModels(epoxyController)
        }
    }

    fun setState(mutation: State.() -> State) {
        val newState = state.mutation()
        // Data class equality compares both fields, so a mutation that changes nothing skips the
        // rebuild.
        if (state == newState) return
        state = newState
        epoxyController.requestModelBuild()
    }

    data class State(
        val playingIndex: Int = -1,
        val videos: List<PlayableVideo> = emptyList()
    )
}
