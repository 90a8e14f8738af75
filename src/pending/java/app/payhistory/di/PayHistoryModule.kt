package app.payhistory.di

import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.history2.HistoryController
import history.LoyaltyIntent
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
        // getOrCreate returns the stored HistoryController if there is one. The lambda, with its
        // arguments, runs only when none is stored yet.
        return buildContext.lifecycle.getOrCreate<HistoryController> {
            HistoryController(
                executor,
                payload,
                buildContext.instanceKeeper,
                storeFactory,
            )
        }
    }

}
