package profile

/** The gender a card holder gives in the personal data form. */
enum class Gender {
    MALE,
    FEMALE,
}
