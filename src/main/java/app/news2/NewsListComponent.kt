/*
 * Wraps a factory-made store as NewsStore: the bootstrapper dispatches NewsAction.FetchNews at
 * start, the given executor handles intents and NewsReducer applies changes.
 */
package app.news2

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class NewsListComponent(
    executor: NewsViewModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : NewsStore, Store<NewsIntent, NewsListState, NewsEffect> by storeFactory.create(
    name = "news_list_store",
    bootstrapper = SimpleBootstrapper(NewsAction.FetchNews),
    initialState = stateKeeper.consume(KEY_NEWS_LIST_STATE, NewsListState::class) ?: NewsListState(),
    reducer = NewsReducer(),
    executorFactory = { executor },
) {

    init {
        // Saves the live state under the same key that initialState consumed, so a recreated
        // component resumes from it instead of an empty NewsListState.
        stateKeeper.register(KEY_NEWS_LIST_STATE) { state }
    }

    private companion object {
        const val KEY_NEWS_LIST_STATE: String = "news_list_state"
    }
}
