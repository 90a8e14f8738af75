package model

/** The channels a new card's holder can choose for notifications; sent as the ordinal. */
enum class ContactMethod {
    SMS,
    EMAIL,
    NONE,
}
