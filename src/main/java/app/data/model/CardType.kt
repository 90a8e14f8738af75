package app.data.model

/** The payment system of a bank card, stored by name with the card. */
enum class CardType {
    HUMO,
    UZCARD,
    VISA,
    MASTERCARD,
}
