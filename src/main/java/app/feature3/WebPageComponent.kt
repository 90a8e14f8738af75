/*
 * Builds the web page store from the supplied executor and reducer and ties its state to the
 * StateKeeper. A restored state wins over the payload, whose URL is used only on first creation.
 */
package app.feature3

import app.webpage2.WebPageLink
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class WebPageComponent(
    executor: WebPageExecutor,
    payload: WebPageLink,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : WebPageStore, Store<WebPageIntent, WebPageState, Label> by storeFactory.create(
    name = WEB_PAGE_STORE_NAME,
    initialState = stateKeeper.consume(
        WEB_PAGE_STATE_KEY,
        WebPageState.serializer()
    ) ?: WebPageState(webPageUrl = payload.webPageUrl),
    executorFactory = { executor },
    reducer = WebPageReducer()
) {
    init {
        // Saves the current state so it can be restored after recreation
        stateKeeper.register(WEB_PAGE_STATE_KEY, WebPageState.serializer()) { state }
    }

    private companion object {
        /**
         * The same key is used by consume and register, so both sides must keep it identical.
         */
        const val WEB_PAGE_STATE_KEY = "web_page_state"
        const val WEB_PAGE_STORE_NAME = "web_page_store"
    }
}
