package app.card.state

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The loyalty history list store: takes the screen's card intents, holds the list state and
 * publishes card states (overlay child to show, range picker, receipt details) as labels.
 */
interface AltaNoListComponent : Store<CardIntent, AltaNoListState, CardState>
