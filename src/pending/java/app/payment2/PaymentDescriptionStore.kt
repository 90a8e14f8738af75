package app.payment2

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Provides single place to hold description state.
 */
class PaymentDescriptionStore constructor(
    executor: DescriptionExecutor,
    storeFactory: StoreFactory
) : ItemBinding, Store<PaymentDescriptionIntent, ActivityList, Nothing> by storeFactory.create(
    name = "acme_description_store",
    initialState = ActivityList(),
    executorFactory = { executor }
)
