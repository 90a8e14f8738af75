package app.module

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

internal class SelectExecutor : CoroutineExecutor<SelectIntent, Nothing, SelectState, SelectAction, Nothing>() {

    /**
     * Maps a selection to ItemSelectedAction; state is never read and nothing else is emitted.
     */
    override fun executeIntent(intent: SelectIntent) {
        when (intent) {
            is SelectIntent.SelectItemIntent ->
                dispatch(SelectAction.ItemSelectedAction(intent.selectedItem))

        }
    }
}
