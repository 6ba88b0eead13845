package app.home

import life.dobby.kimchi.feats.home.HomeState

/**
 * Reducer that replaces only storagePermissionGranted and keeps every other field.
 */
class SetHomeEnabledSecond(val enabled: Boolean) : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState = state.copy(storagePermissionGranted = enabled)
}
