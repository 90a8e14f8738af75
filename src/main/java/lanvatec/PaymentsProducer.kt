package lanvatec

import app.config.CacheConfig

/** The input side of the purchase details' connector; the details host's store offers it input. */
class PaymentsProducer : CacheConfig() {

    /** Hands the purchase details the loading signal, which its store takes as Dismiss. */
    fun produce() {
        dispatch(LanvaTec.LoadingState.LoadingStateImpl)
    }
}
