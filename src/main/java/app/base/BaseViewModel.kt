/*
 * Fixes debugMode to false for every MvRx view model built on this base.
 */
package app.base

import com.airbnb.mvrx.MvRxState

abstract class BaseViewModel<S : MvRxState> constructor(initialState: S) : com.airbnb.mvrx.BaseMvRxViewModel<S>(initialState, debugMode = false)
