package app.selriren.phoneupdate

/**
 * Plain class rather than data class, so equality is by reference.
 */
internal class CardDetails(
    val cardNumber: String,
    val phoneNumber: String,
)
