/*
 * Supplies a LoyaltyIntent for a RIB host by fetching or creating a HistoryController in the
 * host's instance keeper, keyed by the HistoryController class.
 */
package app.payhistory.di

import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.history2.HistoryController
import app.history2.LoyaltyIntent
import app.history2.RangePresenter
import app.loyalty.phone.PhoneNumber
import rib.RibHost

object PayHistoryModule {

    fun provideFeature(
        buildContext: RibHost,
        executor: RangePresenter,
        payload: PhoneNumber,
        storeFactory: StoreFactory,
    ): LoyaltyIntent {
        return buildContext.instanceKeeper.getOrCreateStore(HistoryController::class) {
            // This lambda only runs when no store is kept under that key, so later calls ignore
            // their executor and payload.
            HistoryController(
                executor,
                payload,
                buildContext.stateKeeper,
                storeFactory,
            )
        }
    }

}
