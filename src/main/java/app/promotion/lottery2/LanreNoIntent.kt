package app.promotion.lottery2

/** What the lottery master's children ask of its store. */
sealed interface LanreNoIntent {
    /** The game closed: the master is done. */
    object Initialize : LanreNoIntent

    /** The game's prize is to be shown as a voucher. */
    class ClaimVoucher(val voucherName: String, val voucherCode: String) : LanreNoIntent

    /** The voucher is left: back to the game. */
    object Activate : LanreNoIntent
}
