package gallenex

import app.config.CacheConfig

/** The input side of the receipt overlay's connector; the purchase details store offers it input. */
class PaymentsRouterFactory : CacheConfig() {

    /** Hands the overlay an empty input: the receipt it showed is dropped. */
    fun clear() {
        dispatch(null)
    }
}
