package app.catalog3

import com.arkivanov.mvikotlin.core.store.Store

/** The catalog main screen's store: intents in, [CatalogMainState] out, one-shot [CatalogEvent] labels. */
interface CatalogComponent : Store<CatalogIntent, CatalogMainState, CatalogEvent>
