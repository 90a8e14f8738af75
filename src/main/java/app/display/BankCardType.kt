package app.display

/** Payment system of a bank card. */
enum class BankCardType {
    UZCARD,
    HUMO,
    VISA,
    MASTERCARD,
}
