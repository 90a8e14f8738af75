package gallenex

import app.config.CacheConfig

/** The input side of the receipt overlay's connector; the purchase details store offers it input. */
class PaymentsRouterFactory : CacheConfig() {

    /** Hands the overlay the confirmation ([DocumentActions.Accept.Confirmed]): it saves the receipt. */
    fun clear() {
        dispatch(DocumentActions.Accept.Confirmed)
    }
}
