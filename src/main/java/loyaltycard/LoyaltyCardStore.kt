/*
 * Delegates the whole Store interface to a factory-created store that starts from a default
 * LoyaltyState and whose executor factory returns the injected executor.
 */
package loyaltycard

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class LoyaltyCardStore(
    executor: LoyaltyCardExecutor,
    storeFactory: StoreFactory
) : Store<PromotionDetailsOverviewIntent, LoyaltyState, PromotionDetailsOverviewAction> by storeFactory.create(
    name = "qr_add_loyal_card_store",
    initialState = LoyaltyState(),
    executorFactory = { executor }
)
