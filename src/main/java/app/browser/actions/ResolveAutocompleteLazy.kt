/*
 * Resolves GoogleAutocomplete from Koin through the given component on each invoke; serves as a
 * lazy initializer.
 */
package app.browser.actions

import android.content.ComponentCallbacks
import app.autocomplete.GoogleAutocomplete
import org.koin.android.ext.android.getKoin

class ResolveAutocompleteLazy(
    private val callbacks: ComponentCallbacks
) : () -> GoogleAutocomplete {
    override fun invoke(): GoogleAutocomplete = callbacks.getKoin().get()
}
