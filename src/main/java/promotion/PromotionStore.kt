/*
 * Builds the promotion store by delegating to a factory-created store that starts from a default
 * PromotionState and reuses the one given executor.
 */
package promotion

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class PromotionStore(
    executor: PromotionDetailsExecutor,
    storeFactory: StoreFactory,
) : PromotionDetailsStore, Store<Intent, PromotionState, Event> by storeFactory.create(
    name = "promotion_lottery_attempts_store",
    initialState = PromotionState(),
    executorFactory = { executor },
) {
    private companion object
}
