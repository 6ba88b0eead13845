package app.epoxy.models

import com.airbnb.epoxy.ModelCollector

/** Adds a [SearchHistoryModel_] built by [modelInitializer] to this collector (Epoxy's Kotlin DSL form). */
inline fun ModelCollector.searchHistory(modelInitializer: SearchHistoryModelBuilder.() -> Unit) {
    add(SearchHistoryModel_().apply { modelInitializer() })
}

/** Adds a [ClearSearchHistoryModel_] built by [modelInitializer] to this collector (Epoxy's Kotlin DSL form). */
inline fun ModelCollector.clearSearchHistory(modelInitializer: ClearSearchHistoryModelBuilder.() -> Unit) {
    add(ClearSearchHistoryModel_().apply { modelInitializer() })
}

/** Adds a [SearchSuggestionModel_] built by [modelInitializer] to this collector (Epoxy's Kotlin DSL form). */
inline fun ModelCollector.searchSuggestion(modelInitializer: SearchSuggestionModelBuilder.() -> Unit) {
    add(SearchSuggestionModel_().apply { modelInitializer() })
}
