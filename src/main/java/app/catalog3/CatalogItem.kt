/*
 * Models the kinds of catalog content entries as a sealed hierarchy, so a when over CatalogItem
 * can be exhaustive, and every variant is also a StateHolder.
 */
package app.catalog3

import state.StateHolder

sealed interface CatalogItem : StateHolder {
    class Banner(
        val id: Int,
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageUrl: String
    ) : CatalogItem

    /**
     * Has the same display fields as Banner except id.
     */
    class PromoCard(
        val title: String,
        val subtitle: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageUrl: String
    ) : CatalogItem

    class MarketLink(
        val marketName: String,
        val url: String
    ) : CatalogItem
}
