/*
 * Builds a Dispatcher around the given LoyaltyState; each call creates a new one.
 */
package app.payhistory.di

import app.cache.Dispatcher
import history.LoyaltyState

object PayHistoryComponentFactory {
    fun createPayHistoryFeature(
        selriRenHistoryInputProducer: LoyaltyState
    ): Dispatcher = Dispatcher(selriRenHistoryInputProducer)
}
