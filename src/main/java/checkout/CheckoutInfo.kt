/*
 * Holds one checkout's check id, card number, amount and market name.
 */
package checkout

class CheckoutInfo(
    val checkId: String,
    val cardNumber: String,
    val amount: Long,
    val marketName: String,
)
