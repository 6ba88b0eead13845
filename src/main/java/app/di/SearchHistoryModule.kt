package app.di

import app.domain.searchhistory.SearchHistoryRepository
import app.domain.usecase.search.AddSearchHistoryUseCase
import app.domain.usecase.search.ClearSearchHistoryUseCase
import app.domain.usecase.search.DeleteSearchHistoryUseCase
import app.domain.usecase.search.ListSearchHistoriesUseCase
import app.domain.usecase.search.ObserveSearchHistoriesUseCase
import app.searchhistory.data.SearchHistoryRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Search history: the repository over the SearchHistoryDao single (database module) and the use
 * cases the search screens inject. AppModules names the DAO but nothing above it.
 */
object SearchHistoryModule {
    @JvmField
    val module: Module = module {
        single<SearchHistoryRepository> { SearchHistoryRepositoryImpl(get()) }
        factory { ObserveSearchHistoriesUseCase(get()) }
        factory { ListSearchHistoriesUseCase(get()) }
        factory { AddSearchHistoryUseCase(get()) }
        factory { DeleteSearchHistoryUseCase(get()) }
        factory { ClearSearchHistoryUseCase(get()) }
    }
}
