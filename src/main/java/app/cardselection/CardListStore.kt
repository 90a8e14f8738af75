package app.cardselection

import com.arkivanov.mvikotlin.core.store.Store

/** The lottery attempts list's store: card and date actions in, the selection labels out. */
interface CardListStore : Store<CardAction, PromotionDetailsAttemptsState, SelectionAction>
