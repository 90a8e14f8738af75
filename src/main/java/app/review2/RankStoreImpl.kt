/*
 * Creates the rank store by delegating to a store from the factory. Its starting state is either
 * the StoreRankState saved earlier under KEY or one built from the check details payload, with the
 * badge list chosen by selectMappedOptions from the rating and the tag lists. The given
 * ReviewPresenter is the executor and ReviewReducer is the reducer.
 */
package app.review2

import statekeeper.register
import statekeeper.consume
import app.feature4.CheckDetails
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import options.mapping.selectMappedOptions
import app.badges.Badge

internal class RankStoreImpl(
    executor: ReviewPresenter,
    payload: CheckDetails,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : RankStore, Store<ReviewIntent, StoreRankState, RouterState> by storeFactory.create(
    name = "store_rank_store",

    initialState = stateKeeper.consume(KEY, StoreRankState::class) ?: StoreRankState(
        orderInfo = StoreRankState.OrderInfo(
            address = payload.marketAddress,
            cardNumber = payload.cardNumber,
            checkId = payload.checkId,
            visitDate = payload.createdAt
        ),
        rank = StoreRankState.Rank(
            numStars = payload.rating,
            badges = selectMappedOptions(
                payload.rating, payload.negativeTags.map(::Badge), payload.positiveTags.map(::Badge)
            )
        ),
        negativeOptions = payload.negativeTags.map(::Badge),
        positiveOptions = payload.positiveTags.map(::Badge)
    ),
    executorFactory = { executor },
    reducer = ReviewReducer()
) {

    // The state is registered under the same KEY that is consumed above. This is what lets a
    // recreated store pick it back up. The lambda returns state each time it is called, not a
    // value captured during construction.
    init {
        stateKeeper.register(KEY) {
            state
        }
    }

    private companion object {
        private const val KEY = "store_rank_state"
    }

}
