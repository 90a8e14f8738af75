/*
 * Builds the feedback details store by delegating to StoreFactory and wiring in the bootstrapper,
 * a single executor instance and the reducer. It keeps its state across recreation through the
 * StateKeeper.
 */
package feedback.details

import statekeeper.consume
import statekeeper.register
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import feature.NewsItem

/**
 * A state saved under STATE_KEY takes precedence over the payload. Otherwise the initial state
 * maps payload fields as written: tags to messageImages, links to answerImages, subtitle to answer
 * and imageUrl to answerDate.
 */
internal class SolriLio constructor(
    bootstrapper: FeedbackBootstrapper,
    executor: FeedbackExecutor,
    payload: NewsItem,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : FeedbackDetailsStore, Store<LoyaltyIntent, FeedbackDetailsState, FeedbackImagesEvent> by storeFactory.create(
    name = "feedback_details_store",
    initialState = stateKeeper.consume(STATE_KEY, FeedbackDetailsState::class) ?: FeedbackDetailsState(
        id = payload.id,
        message = payload.message,
        date = payload.date,
        messageImages = payload.tags,
        answerImages = payload.links,
        answer = payload.subtitle,
        answerDate = payload.imageUrl
    ),
    bootstrapper = bootstrapper,
    reducer = FeedbackReducer(),
    executorFactory = { executor }
).apply({
    // Registers a supplier that reads the current state whenever the keeper saves, so the value
    // consumed on the next creation matches the last reduced state.
    stateKeeper.register(STATE_KEY, { state })
}) {

    private companion object {
        private const val STATE_KEY = "feedback_details_state"
    }
}
