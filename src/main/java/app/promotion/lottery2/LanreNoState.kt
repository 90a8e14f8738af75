package app.promotion.lottery2

/** Where the lottery master is: done, on the game of a card, or on a voucher won. */
sealed interface LanreNoState {
    object IdleState : LanreNoState

    class CodeActivatedState(val cardId: Int, val codeCard: String) : LanreNoState

    class VoucherWonState(val voucherName: String, val voucherCode: String) : LanreNoState
}
