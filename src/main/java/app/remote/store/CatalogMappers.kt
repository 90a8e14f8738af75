package app.remote.store

import app.catalog3.CatalogEvent
import app.catalog3.CatalogIntent
import settings2.SettingsView

/** What an event reaching the catalog main tab through its connector asks of its store. */
class CatalogEventResult(val intent: CatalogIntent)

/** What a catalog store label hands to the tab's parent through the connector. */
class CatalogLabelResult(val output: SettingsView.Item)

/** A clicked item opens the story of that id; a selected item scrolls to the product category of that id. */
fun mapEvent(event: Any?): CatalogEventResult = CatalogEventResult(
    when (val e = event as SettingsView.Event) {
        is SettingsView.Event.ItemClicked -> CatalogIntent.CategoryClicked(e.value)
        is SettingsView.Event.ItemSelected -> CatalogIntent.ProductIdClicked(e.value)
    }
)

/** A special story opens as a banner that keeps its id, a plain one as a header, a market link as is. */
fun mapLabel(label: CatalogEvent): CatalogLabelResult = CatalogLabelResult(
    when (label) {
        is CatalogEvent.Banner -> SettingsView.Item.BannerItem(
            label.id, label.title, label.subtitle, label.description,
            label.backgroundColor, label.textColor, label.bigImageUrl
        )
        is CatalogEvent.PromoCard -> SettingsView.Item.HeaderItem(
            label.title, label.subtitle, label.description,
            label.backgroundColor, label.textColor, label.bigImageUrl
        )
        is CatalogEvent.MarketLink -> SettingsView.Item.MarketLink(label.marketName, label.url)
    }
)
