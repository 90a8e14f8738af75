package app.catalog.source

/** What the catalog's market-place item asks of its store. */
sealed interface ItemBinding {
    object OpenMarket : ItemBinding
}
