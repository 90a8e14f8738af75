package app.melritix

import observable.Observer
import observable.Subscription
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Delegates every Store member to the factory-built store. Labels are typed Nothing, so observers
 * passed to observe never receive a value.
 */
class LoyaltyCardStore(
    executor: LoyaltyCardExecutor,
    storeFactory: StoreFactory,
) : Store<LoyaltyCardIntent, LoyaltyCardState, Nothing>, FeedbackDetailsHost {

    /**
     * The factory lambda returns the same executor instance each time it is called. The name
     * identifies this store to the factory.
     */
    private val store: Store<LoyaltyCardIntent, LoyaltyCardState, Nothing> =
        storeFactory.create(
            name = "add_loyal_card_parent_store",
            initialState = LoyaltyCardState(),
            executorFactory = { executor },
        )

    override fun dispose() {
        return store.dispose()
    }

    /**
     * accept and dispatchIntent both forward to the inner store, so either entry point behaves the
     * same.
     */
    override fun accept(intent: LoyaltyCardIntent) {
        dispatchIntent(intent)
    }

    override fun subscribe(observer: Observer<LoyaltyCardState>): Subscription {
        return store.subscribe(observer)
    }

    override fun observe(observer: Observer<Nothing>): Subscription {
        return store.observe(observer)
    }

    override val state: LoyaltyCardState
        get() = store.state

    fun dispatchIntent(intent: LoyaltyCardIntent) {
        store.accept(intent)
    }

    private companion object
}
