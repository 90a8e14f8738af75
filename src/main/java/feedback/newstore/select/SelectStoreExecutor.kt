/*
 * Filters the payload's stores on search intents and dispatches the result to the reducer. A store
 * selection leaves the state unchanged and is published as a label.
 */
package feedback.newstore.select

import app.feedback.list.ItemsState
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import java.util.Locale

internal class SelectStoreExecutor(
    private val payload: ItemsState
) : CoroutineExecutor<NewStoreSelectIntent, Nothing, FeedbackNewStoreSelectState, NewStoreSelectMessage, NewStoreSelectLabel>() {
    override fun executeIntent(intent: NewStoreSelectIntent) {
        when (intent) {
            is NewStoreSelectIntent.Clear -> dispatch(NewStoreSelectMessage.SearchResult("", payload.items))
            is NewStoreSelectIntent.Search -> {
                // Case-insensitive substring match using Locale.ROOT: for input "ca", the title
                // "Central Cafe" matches. Empty input yields all items, the same as Clear.
                val items = if (intent.input.isNotEmpty()) payload.items.filter { (it.title.lowercase(Locale.ROOT)).contains(intent.input.lowercase(Locale.ROOT)) } else payload.items
                dispatch(NewStoreSelectMessage.SearchResult(intent.input, items))
            }
            is NewStoreSelectIntent.SelectStore -> {
                publish(NewStoreSelectLabel.StoreSelected(intent.item))
            }
        }
    }
}
