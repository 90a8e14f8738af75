package app.lottery

/** The loyal card offer as its parent reads it. */
object Lottery {
    /** Active: a loyal card is to be opened; Inactive: the offer is closed. */
    enum class Status { Active, Inactive }
}
