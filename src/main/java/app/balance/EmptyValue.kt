package app.balance

/** What [CardsStore] sends on its channel before it builds a card's QR token. */
object EmptyValue
