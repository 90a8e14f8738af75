package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatchers that stores and executors switch between (injected so tests can swap them). */
interface DispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
