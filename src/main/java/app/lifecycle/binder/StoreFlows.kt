package app.lifecycle.binder

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.Flow

/** The store's states as a flow, starting with the current one. */
fun <T : Any> Store<*, T, *>.asFlow(): Flow<T> = states
