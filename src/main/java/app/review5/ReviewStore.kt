/*
 * Declares the review store type and implements it by passing every member to a factory-made
 * store. That store starts with an empty state and runs the injected executor.
 */
package app.review5

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ReviewStoreImpl(
    executor: ReviewActionExecutor,
    storeFactory: StoreFactory
) : ReviewStore, Store<Qualifier, EmptyModule, Binding> by storeFactory.create(
    name = STORE_NAME,
    initialState = EmptyModule(),
    executorFactory = { executor }
) {

    private companion object {

        private const val STORE_NAME = "store_review_store"
    }
}

interface ReviewStore : Store<Qualifier, EmptyModule, Binding>
