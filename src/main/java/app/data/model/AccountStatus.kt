package app.data.model

/** The state of a loyalty card account, as the server reports it; UNKNOWN until it is known. */
enum class AccountStatus {
    ACTIVE,
    INACTIVE,
    BLOCKED,
    UNKNOWN,
}
