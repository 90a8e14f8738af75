package app.calrevan

/** What the loyalty card choice's store is asked: go on (add a card), or tap the card at [SelectCard.index]. */
sealed interface CalreVanIntent {
    object Continue : CalreVanIntent
    class SelectCard(val index: Int) : CalreVanIntent
}
