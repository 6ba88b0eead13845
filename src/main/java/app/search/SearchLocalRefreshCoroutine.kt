/*
 * Scans local videos for the captured query, using an empty string when it is null, and passes the
 * result to the owner's setVideos.
 */
package app.search

import life.dobby.kimchi.feats.search.SearchLocalState

class SearchLocalRefreshCoroutine(
  val viewModel: LocalSearchStateHandler,
  val state: SearchLocalState
) {
  suspend operator fun invoke() {
    val videosResponse = viewModel.owner.localVideoStore.scanVideos(state.query.orEmpty())

    viewModel.owner.setVideos(videosResponse)
  }
}
