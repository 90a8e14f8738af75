package app.paymenthistory

import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2

/**
 * The factory lambda returns this same executor instance every time it is asked.
 */
class PayHistoryStore(
    executor: PayHistoryExecutor,
    storeFactory: g_2
) : PayHistoryMainStore, e_2<PayHistoryIntent, PayHistoryState, PayHistoryEffect> by storeFactory.create(
    name = "zood_pay_history_main_store",
    initialState = PayHistoryState(),
    executorFactory = { executor }
) {

    private companion object
}
