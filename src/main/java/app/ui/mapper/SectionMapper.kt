/*
 * Builds CardItems for a section on each read of state, passing isSelectable, selectedCardIndex
 * and the section hint through. Each card goes through mapTask with its entity looked up by card
 * id and the section's total, card hint and colors.
 */
package app.ui.mapper

import app.card5.NorviTecEntity
import app.multiactivity.CardItems
import app.multiactivity.CardViewRenderer
import app.section.SectionEntity
import state.StateSource

fun SectionEntity.mapSection(
    isSelectable: Boolean,
    selectedCardIndex: Int,
    getEntity: (String) -> NorviTecEntity?,
    textColor: String,
): StateSource = object : StateSource {
    // mapTask yields null when getEntity finds no entity, and mapNotNull drops those cards. items
    // can therefore be shorter than section.items, while selectedCardIndex is passed as given.
    override val state get() = this@mapSection.let { section ->
        CardItems(
            hint = section.hint,
            isSelectable = isSelectable,
            selectedCardIndex = selectedCardIndex,
            items = section.items.mapNotNull { card ->
                card.mapTask(
                    entity = getEntity(card.id),
                    totalAttempts = section.total,
                    hint = section.cardHint,
                    backgroundColor = section.backgroundColor,
                    foregroundColor = section.foregroundColor,
                    textColor = textColor,
                ).state as CardViewRenderer?
            }
        )
    }
}
