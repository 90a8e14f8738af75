package uz.anglesey_food.korzinka.ui.cards.otp

/** What the one-time code screen confirms (its argument, kept as a Serializable). */
enum class TelroLioEnum {
    CreateNew,
    AddExitingCard,
    RecoveryPhone,
    RecoveryBarcode,
    Block,
    Unblock,
    ChangePhoneNumWithCard,
    ChangePhoneNumWithoutCard
}
