package app.feature3

import com.arkivanov.mvikotlin.core.store.Store

/** The web page store: intents in, state and labels out. */
interface WebPageStore : Store<WebPageIntent, WebPageState, Label>

/** Messages from the executor to the reducer: one per navigation intent. */
sealed interface Message {
    object Idle : Message
    object Loading : Message
    object Done : Message
}

/** The store starts no actions of its own. */
sealed interface Action

/** One-off events for the view. */
sealed interface Label {
    object Refresh : Label
}
