/*
 * Async Epoxy controller that builds models by running the given receiver callback; by default it
 * adds nothing.
 */
package life.dobby.kimchi.shared.core

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController

open class MvRxEpoxyController(
    val buildModelsCallback: EpoxyController.() -> Unit = {}
) : AsyncEpoxyController() {

    override fun buildModels() = buildModelsCallback()
}
