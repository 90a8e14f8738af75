package app.catalog.source

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the catalog's market-place item: it opens the market's page. */
interface StoreExecutor : Store<ItemBinding, MarketLink, Nothing>
