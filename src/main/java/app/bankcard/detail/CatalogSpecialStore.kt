package app.bankcard.detail

import com.arkivanov.mvikotlin.core.store.Store

/** The special catalog page's store: its intents, its state, its effects as labels. */
interface CatalogSpecialStore : Store<CatalogSpecialIntent, CatalogSpecialState, CatalogSpecialEffect>
