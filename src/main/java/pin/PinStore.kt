package pin

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** The PIN change store: [PinViewModel] over [PinReducer], starting at the old PIN. */
class PinStore(
    executor: PinViewModel,
    instanceKeeper: InstanceKeeper,
    storeFactory: StoreFactory,
) : PinStoreHolder, Store<PinIntent, PinState, PinEffect> by storeFactory.create(
    name = "pin_code_change_store",
    initialState = PinState(),
    executorFactory = { executor },
    reducer = PinReducer(),
)
