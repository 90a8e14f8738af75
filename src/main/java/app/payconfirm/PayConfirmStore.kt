/*
 * Builds the store from the factory with a default initial state and returns the one supplied
 * processor as its executor; every Store call delegates to the result.
 */
package app.payconfirm

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class PayConfirmStore(executor: PayConfirmProcessor, storeFactory: StoreFactory): Store<PayConfirmIntent, PayConfirmState, PayConfirmAction> by storeFactory.create(
    name = "zood_pay_confirm_store",
    initialState = PayConfirmState(),
    executorFactory = { executor }
), Dependency {

    private companion object
}
