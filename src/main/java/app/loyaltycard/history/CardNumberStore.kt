package app.loyaltycard.history

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The store of the card choice in the loyalty card history: the chosen card comes in, the active
 * cards are the state, the choice goes out as a label.
 */
interface CardNumberStore : Store<NorviTecHistoryChangeIntent, NorviTecHistoryChangeState, NorviTecIdentifier>
