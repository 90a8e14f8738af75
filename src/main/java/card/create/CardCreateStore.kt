package card.create

import com.arkivanov.mvikotlin.core.store.Store

/** The card creation flow's store: it turns the flow's intents into step labels ([CardCreateState]). */
internal interface CardCreateStore : Store<CardCreateIntent, CardCreateStoreState, CardCreateState>
