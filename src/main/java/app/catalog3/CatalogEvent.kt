package app.catalog3

/** One-shot navigation the catalog executor publishes: a special story, a plain story, a market link. */
sealed interface CatalogEvent {

    class Banner(
        val id: Int,
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val bigImageUrl: String
    ) : CatalogEvent

    class PromoCard(
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val bigImageUrl: String
    ) : CatalogEvent

    class MarketLink(val marketName: String, val url: String) : CatalogEvent
}
