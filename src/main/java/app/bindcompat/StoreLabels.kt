package app.bindcompat

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow

/** The store's labels (its one-off outputs) as a flow. */
fun <L : Any> Store<*, *, L>.toFlow(): Flow<L> = labels
