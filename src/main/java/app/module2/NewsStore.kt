/*
 * Builds the news store through the given factory with an empty initial state and the supplied
 * processor. All Store behaviour is delegated to the created instance, which emits NewsAction
 * labels.
 */
package app.module2

import module.EmptyModule

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class NewsStore(
    executor: NewsActionProcessor,
    storeFactory: StoreFactory,
) : ComponentBinder,
    Store<NewsIntent, EmptyModule, NewsAction> by storeFactory.create(
        name = "news_main_store",
        initialState = EmptyModule(),
        executorFactory = { executor },
    ) {

    private companion object
}
