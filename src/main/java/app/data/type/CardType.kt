package app.data.type

/**
 * Which status change a loyalty card's settings ask for: blocking the card or lifting the block.
 */
enum class CardType {
    BLOCK,
    UNBLOCK,
}
