/*
 * Holds settings screen state, whose only field is a dummy integer.
 */
package life.dobby.kimchi.feats.settings

import com.airbnb.mvrx.MvRxState

data class SettingsState(val dummy: Int = 0) : MvRxState
