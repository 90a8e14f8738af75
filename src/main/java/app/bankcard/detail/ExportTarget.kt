package app.bankcard.detail

import com.arkivanov.mvikotlin.core.store.Store

/** The special catalog page's store: its intents, its state, its effects as labels. */
interface ExportTarget : Store<CatalogSpecialIntent, CatalogSpecialState, CatalogSpecialEffect>

/** The name the page's presenters know the store by. */
typealias CatalogSpecialStore = ExportTarget
