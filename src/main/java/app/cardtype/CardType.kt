package app.cardtype

/** The kind of card a flow is about (a bank card, the loyalty card, ...). */
enum class CardType {
    BANK,
    LOYAL,
    SELRIREN,
}
