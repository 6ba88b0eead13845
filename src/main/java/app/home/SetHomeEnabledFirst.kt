package app.home

import life.dobby.kimchi.feats.home.HomeState

/**
 * Reducer that replaces only isVideosLoading and keeps every other field.
 */
class SetHomeEnabledFirst(val enabled: Boolean) : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState = state.copy(isVideosLoading = enabled)
}
