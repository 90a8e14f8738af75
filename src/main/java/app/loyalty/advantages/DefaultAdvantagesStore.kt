package app.loyalty.advantages

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** The advantages store: no state of its own, the executor turns the back intent into a label. */
class DefaultAdvantagesStore(
    executor: AdvantagesExecutor,
    storeFactory: StoreFactory,
) : ActivityMarker,
    Store<MarkerInterface, Unit, ExtendedMarker> by storeFactory.create(
        name = "LoyaltyAdvantagesStore",
        initialState = Unit,
        executorFactory = { executor },
    )
