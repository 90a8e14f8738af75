package deletecard

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the pay card delete dialog: its results come out as [CardAction] labels. */
internal interface DeleteCardStore : Store<DeleteCardIntent, MyState, CardAction>

/** What the delete dialog asks of its store. */
internal sealed interface DeleteCardIntent {
    /** Delete the card of the dialog's phone number. */
    object DeleteSelected : DeleteCardIntent

    /** Close the dialog without deleting. */
    object Close : DeleteCardIntent
}

/** The dialog keeps no state of its own: the phone number comes with the executor's payload. */
internal class MyState
