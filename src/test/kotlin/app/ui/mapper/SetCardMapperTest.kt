/*
 * Maps a promotion set card for which no stored entity matches, and checks the renderer's masked
 * number, background, title and activities.
 */
package app.ui.mapper

import api.fake
import app.data.model.CardBackground
import app.multiaction.PromotionEntry
import app.multiaction.PromotionGroup
import app.multiaction.PromotionSetCard
import app.multiactivity.MultiActivityCardRenderer
import core.resources.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Test

class SetCardMapperTest {

    @Test
    fun aCardNotStoredHereIsMaskedAndShownBlueUnderTheDefaultTitle() {
        val entry = PromotionEntry(5, "Buy milk", "3 of 5", "", 3, 5, true, "#FFFFFF", "#000000")
        val card = PromotionSetCard("1234567890", PromotionGroup("Milk", null, 1, listOf(entry)))
        // getString answers "My card", which the renderer must use as its title.
        val resources = fake<ResourceManager> { name, _ -> if (name == "getString") "My card" else null }

        // getEntity returns null for any number, so the card counts as not stored on the device.
        val renderer = card.mapCard(getEntity = { null }, resourceManager = resources).state as MultiActivityCardRenderer

        // Of the ten digits, the first three and the last four stay, and the middle three become
        // bullets.
        assertEquals("123•••7890", renderer.hideCardNumber)
        assertEquals(CardBackground.BLUE, renderer.norviTecBackground)
        assertEquals("My card", renderer.title)
        assertEquals(listOf(5 to true), renderer.activities.items.map { it.id to it.isPending })
    }
}
