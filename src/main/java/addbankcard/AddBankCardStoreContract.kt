package addbankcard

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The add bank card store: intents from the screen, the payment session's state, and labels that
 * close the screen.
 */
interface AddBankCardStore : Store<AddBankCardIntent, AddBankCardVisaMasterState, HistoryModel>
