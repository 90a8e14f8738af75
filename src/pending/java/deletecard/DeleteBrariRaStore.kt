package deletecard

import core.store.Store
import core.store.StoreFactory

/**
 * executorFactory hands back the same injected executor on every call.
 */
internal class DeleteBrariRaStore(
    executor: DeleteBrariRaExecutor,
    storeFactory: StoreFactory
) : DeleteCardStore, Store<DeleteCardIntent, MyState, Nothing> by storeFactory.create(
    key = "delete_zood_pay_card_store",
    initialState = MyState(),
    executorFactory = { executor }
)
