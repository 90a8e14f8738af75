/*
 * Builds the promotion list store by delegating each Store member to one that the factory creates
 * under the name promotion_store.
 */
package app.promotion.list3

import app.component.ActivityList
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Starts from a default ActivityList and reuses the given actor as its executor.
 */
class PromotionListStore(
    executor: PromotionListActor,
    storeFactory: StoreFactory,
) : PromotionStoreApi, Store<PromotionListIntent, ActivityList, PromotionListAction> by
storeFactory.create<PromotionListIntent, Unit, Unit, ActivityList, PromotionListAction>(
    name = "promotion_store",
    initialState = ActivityList(),
    executorFactory = { executor }
) {
    private companion object Defaults
}
