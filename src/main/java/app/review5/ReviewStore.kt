package app.review5

import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2

/**
 * Everything is delegated to the factory-built store: empty initial state, injected executor.
 */
class ReviewStoreImpl(
    executor: ReviewActionExecutor,
    storeFactory: g_2
) : ReviewStore, e_2<Qualifier, EmptyModule, Binding> by storeFactory.create(
    name = STORE_NAME,
    initialState = EmptyModule(),
    executorFactory = { executor }
) {

    private companion object {

        private const val STORE_NAME = "store_review_store"
    }
}

interface ReviewStore : e_2<Qualifier, EmptyModule, Binding>
