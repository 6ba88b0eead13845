package app.epoxy.models

import com.airbnb.epoxy.ModelCollector

/** Adds a [LocalVideoListItemViewModel_] set up by [modelInitializer] (Epoxy's Kotlin DSL form). */
inline fun ModelCollector.localVideoListItem(modelInitializer: LocalVideoListItemViewModel_.() -> Unit) {
    add(LocalVideoListItemViewModel_().apply { modelInitializer() })
}
