package app.storedetails

import app.phone.ItemBinding
import X0.d_2
import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import f1.b_2

class StoreDetailsStore(
    executor: StoreDetailsExecutor,
    payload: ItemBinding,
    stateKeeper: d_2,
    storeFactory: g_2
) : PhoneStore<StoreDetailsIntent, StoreDetailsState>, e_2<StoreDetailsIntent, StoreDetailsState, StoresIntent> {

    private val store =
        storeFactory.a(
            name = "stores_details_store",
            initialState = stateKeeper.d("stores_details_state", StoreDetailsState::class)
                ?: StoreDetailsState(payload.details),
            executorFactory = { executor },
        )

    /**
     * This runs after store is assigned. The lambda reads state each time it is called, so it
     * gives the current value.
     */
    init {
        stateKeeper.c("stores_details_state") { state }
    }

    override fun a() = store.a()

    override fun c(observer: b_2<StoresIntent>) = store.c(observer)

    override fun d(observer: b_2<StoreDetailsState>) = store.d(observer)

    override fun b(intent: StoreDetailsIntent) = store.b(intent)

    override val state: StoreDetailsState
        get() = store.state
}
