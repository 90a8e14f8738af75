/*
 * Checks two mapping functions: mapEvent turns SettingsView connector events into catalog store
 * intents, and mapLabel turns catalog events into SettingsView items. Ids pass through both
 * mappings unchanged.
 */
package app.remote.store

import app.catalog3.CatalogEvent
import app.catalog3.CatalogIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import settings2.SettingsView

class CatalogMappersTest {

    @Test
    fun connectorEventsBecomeStoreIntents() {
        val clicked = mapEvent(SettingsView.Event.ItemClicked(7)).intent
        val selected = mapEvent(SettingsView.Event.ItemSelected(3)).intent
        assertEquals(7, (clicked as CatalogIntent.CategoryClicked).categoryId)
        assertEquals(3, (selected as CatalogIntent.ProductIdClicked).productId)
    }

    @Test
    fun specialStoryKeepsItsIdAndPlainStoryOpensAsHeader() {
        // A Banner keeps its leading number as the item's index and its last argument as imageUrl.
        // A PromoCard, built without a number, maps to a HeaderItem instead.
        val banner = mapLabel(CatalogEvent.Banner(5, "t", "s", "d", "#fff", "#000", "big")).output
        val header = mapLabel(CatalogEvent.PromoCard("t", "s", "d", "#fff", "#000", "big")).output
        assertEquals(5, (banner as SettingsView.Item.BannerItem).index)
        assertEquals("big", banner.imageUrl)
        assertTrue(header is SettingsView.Item.HeaderItem)
    }
}
