package app.ui.mapper

import app.card5.NorviTecEntity
import app.multiactivity.CardItems
import app.section.SectionEntity
import state.StateSource

fun SectionEntity.mapSection(
    isSelectable: Boolean,
    selectedCardIndex: Int,
    getEntity: (String) -> NorviTecEntity?,
    textColor: String,
): StateSource<CardItems> = object : StateSource<CardItems> {
    override fun get() = this@mapSection.let { section ->
        CardItems(
            title = section.hint,
            isFlippable = isSelectable,
            flippedPosition = selectedCardIndex,
            cards = section.items.mapNotNull { card ->
                card.mapTask(
                    entity = getEntity(card.id),
                    totalAttempts = section.total,
                    hint = section.cardHint,
                    backgroundColor = section.backgroundColor,
                    foregroundColor = section.foregroundColor,
                    textColor = textColor,
                ).get()
            }
        )
    }
}
