/*
 * Builds the delete-card store through the given factory, starting from a default MyState and
 * handing out the same executor instance on every request.
 */
package deletecard

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class DeleteBrariRaStore(
    executor: DeleteBrariRaExecutor,
    storeFactory: StoreFactory
) : DeleteCardStore, Store<DeleteCardIntent, MyState, CardAction> by storeFactory.create(
    name = "delete_zood_pay_card_store",
    initialState = MyState(),
    executorFactory = { executor }
)
