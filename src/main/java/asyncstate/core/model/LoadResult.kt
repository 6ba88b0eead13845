package asyncstate.core.model

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

/** A value that loads asynchronously (MvRx's Async: Uninitialized, Loading, Success, Fail). */
typealias LoadResult<T> = Async<T>

/** The result of a load that has not started yet (MvRx's Uninitialized). */
@Suppress("FunctionName")
fun <T> PendingResult(): LoadResult<T> = Uninitialized
