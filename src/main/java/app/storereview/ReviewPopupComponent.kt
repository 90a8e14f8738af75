/*
 * Builds the review popup store and exposes it as this component's Store by delegation. Initial
 * state is taken from the StateKeeper when a saved one exists under the state key. Otherwise it is
 * built from the checkout payload, formatted for the current locale. Once the store exists, it is
 * registered with the StateKeeper under that same key, so its current state is saved and restored
 * when the component is recreated.
 */
package app.storereview

import app.format.DisplayFormat
import support.LanguageSourceSupport
import checkout.CheckoutInfo
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.consume
import statekeeper.register
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ReviewPopupComponent(
    executor: ReviewExecutor,
    languageSourceSupport: LanguageSourceSupport,
    payload: CheckoutInfo,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : Store<ReviewIntent, StoreReviewPopupState, ReviewLabel> by run({
    val actions = SimpleBootstrapper(ReviewAction.Show)
    val initialState = stateKeeper.consume(
        key = STORE_REVIEW_POPUP_STATE_KEY,
        clazz = StoreReviewPopupState::class
    ) ?: run {
        val date = DisplayFormat.format(payload.amount, languageSourceSupport.getLocale())
        StoreReviewPopupState(
            date = date,
            marketName = payload.marketName
        )
    }
    val reducer = ReviewReducer()
    /**
     * The executor factory hands back the one injected executor rather than creating a new one on
     * each call.
     */
    val store = storeFactory.create(
        name = STORE_REVIEW_POPUP_STORE_KEY,
        initialState = initialState,
        bootstrapper = actions,
        executorFactory = { executor },
        reducer = reducer
    )

    /**
     * This runs after create, so the supplier reads the live store state at the moment of saving.
     */
    stateKeeper.register(
        key = STORE_REVIEW_POPUP_STATE_KEY,
        supplier = store::state
    )
    return@run store
}), ReviewPopup {
    private companion object {
        const val STORE_REVIEW_POPUP_STATE_KEY = "store_review_popup_state"
        const val STORE_REVIEW_POPUP_STORE_KEY = "store_review_popup_store"
    }
}
