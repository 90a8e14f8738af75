package selriren

/** State of a payment account. */
enum class BrariRaState {
    ACTIVE,
    BLOCKED,
    LOGIN_REQUIRE,
    UNKNOWN,
}
