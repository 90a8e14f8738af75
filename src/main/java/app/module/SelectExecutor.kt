/*
 * Publishes an ItemSelectedAction label carrying the item of each SelectItemIntent; with Nothing
 * as message type it never changes SelectState.
 */
package app.module

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

internal class SelectExecutor : CoroutineExecutor<SelectIntent, Nothing, SelectState, Nothing, SelectAction>() {

    override fun executeIntent(intent: SelectIntent) {
        when (intent) {
            is SelectIntent.SelectItemIntent ->
                publish(SelectAction.ItemSelectedAction(intent.selectedItem))

        }
    }
}
