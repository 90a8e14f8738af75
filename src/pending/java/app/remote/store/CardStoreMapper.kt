/*
 * Converts a catalog item into a StateSource whose state is the matching settings view item,
 * rebuilt on each read.
 */
package app.remote.store

import app.catalog3.CatalogItem
import state.StateSource
import settings2.SettingsView.Item

fun CatalogItem.asStore(): StateSource =
    object : StateSource {
        // Market links keep their name and url. Banners copy every display field, including the
        // description.
        override val state: Any get() =
            when (this@asStore) {
                is CatalogItem.MarketLink ->
                    Item.MarketLink(marketName = marketName, url = url)
                is CatalogItem.Banner ->
                    Item.BannerItem(
                        title = title,
                        headline = headline,
                        subtitle = subtitle,
                        description = description,
                        containerColor = containerColor,
                        contentColor = contentColor,
                        imageUrl = imageUrl
                    )
                is CatalogItem.PromoCard ->
                    Item.HeaderItem(
                        headline = headline,
                        title = title,
                        subtitle = subtitle,
                        containerColor = containerColor,
                        contentColor = contentColor,
                        imageUrl = imageUrl
                    )
            }
    }
