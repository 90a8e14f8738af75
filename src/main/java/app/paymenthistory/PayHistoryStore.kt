/*
 * Builds the payment-history store by delegating to the store factory, starting from a default
 * PayHistoryState. The executor factory returns the same injected executor every time it is
 * called.
 */
package app.paymenthistory

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class PayHistoryStore(
    executor: PayHistoryExecutor,
    storeFactory: StoreFactory
) : PayHistoryMainStore, Store<PayHistoryIntent, PayHistoryState, PayHistoryEffect> by storeFactory.create(
    name = "zood_pay_history_main_store",
    initialState = PayHistoryState(),
    executorFactory = { executor }
) {

    private companion object
}
