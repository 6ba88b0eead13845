package app.epoxy.models

import com.airbnb.epoxy.EpoxyController

/** Adds a [SearchHistoryModel_] built by [modelInitializer] to this controller. */
inline fun EpoxyController.searchHistory(modelInitializer: SearchHistoryModelBuilder.() -> Unit) {
    SearchHistoryModel_().apply { modelInitializer() }.addTo(this)
}

/** Adds a [ClearSearchHistoryModel_] built by [modelInitializer] to this controller. */
inline fun EpoxyController.clearSearchHistory(modelInitializer: ClearSearchHistoryModelBuilder.() -> Unit) {
    ClearSearchHistoryModel_().apply { modelInitializer() }.addTo(this)
}

/** Adds a [SearchSuggestionModel_] built by [modelInitializer] to this controller. */
inline fun EpoxyController.searchSuggestion(modelInitializer: SearchSuggestionModelBuilder.() -> Unit) {
    SearchSuggestionModel_().apply { modelInitializer() }.addTo(this)
}
