package checkvoucher.display

/**
 * Intents of the check-voucher display store.
 */
sealed interface LoyaltyState {
    object Submit : LoyaltyState
}
