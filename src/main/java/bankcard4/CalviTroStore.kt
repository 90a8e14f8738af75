package bankcard4

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

sealed interface CalviTroIntent {
    object DismissIntent : CalviTroIntent
}

/** The error sheet keeps no data of its own. */
object CalviTroStoreState

/** What the error sheet tells its view: it is done ([Loading] of the next step may begin). */
sealed interface LoyaltyState {
    object Loading : LoyaltyState
}

/** The add bank card error sheet's store: a dismiss ends the sheet. */
interface CalviTroStore : Store<CalviTroIntent, CalviTroStoreState, LoyaltyState>

class CalviTroStoreImpl(
    storeFactory: StoreFactory,
) : CalviTroStore, Store<CalviTroIntent, CalviTroStoreState, LoyaltyState> by storeFactory.create(
    name = "add_bank_card_error_store",
    initialState = CalviTroStoreState,
    executorFactory = {
        object : CoroutineExecutor<CalviTroIntent, Nothing, CalviTroStoreState, Nothing, LoyaltyState>() {
            override fun executeIntent(intent: CalviTroIntent) {
                when (intent) {
                    CalviTroIntent.DismissIntent -> publish(LoyaltyState.Loading)
                }
            }
        }
    },
)
