/*
 * Builds the promotion details store by delegating every Store call to one made by the given
 * factory, starting from an empty PromotionDetailsState and driven by the passed CardViewModel.
 */
package app.promotion.card

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class PromotionDetailsStore(executor: CardViewModel, storeFactory: StoreFactory) : PromotionDetailsFeature,
    Store<CardIntent, PromotionDetailsState, CardAction> by
        storeFactory.create<CardIntent, Nothing, Nothing, PromotionDetailsState, CardAction>(
            name = "promotion_details_store",
            initialState = PromotionDetailsState(),
            executorFactory = { executor },
        ) {

    private companion object
}
