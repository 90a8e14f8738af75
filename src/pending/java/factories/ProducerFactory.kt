/*
 * Wraps a loyalty card producer in a CacheHolder and makes a new ElapsedTimer on each call.
 */
package factories

import app.cache.CacheHolder
import timing.ElapsedTimer
import ui.LoyaltyCardProducer

object SyncFactoriesSample {

    fun loyaltyCardProducer(
        producer: LoyaltyCardProducer,
    ) = CacheHolder(
        producer = producer,
    )

    fun timeMeasureCache() = ElapsedTimer()
}
