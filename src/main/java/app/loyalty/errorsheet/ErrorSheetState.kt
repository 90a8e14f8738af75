package app.loyalty.errorsheet

import cardpending.component.LoyaltyCardCreateErrorInput

/** The loyalty card error sheet's state: whether it offers to retry. */
data class ErrorSheetState(val retryVisible: Boolean) {
    fun isRetryVisible(): Boolean = retryVisible
}

/** The sheet's first state, from what the home opened it with. */
fun LoyaltyCardCreateErrorInput.errorState(): Boolean = isEnabled
