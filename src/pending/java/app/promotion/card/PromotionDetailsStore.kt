package app.promotion.card

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * The executor factory always returns this same passed-in executor, never a new instance.
 */
class PromotionDetailsStore(executor: CardViewModel, storeFactory: StoreFactory) : PromotionDetailsFeature,
    Store<CardIntent, PromotionDetailsState> by
        storeFactory.create(
            name = "promotion_details_store",
            initialState = PromotionDetailsState(),
            executorFactory = { executor },
        ) {

    private companion object
}
