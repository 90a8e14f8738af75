/*
 * Wraps one inner store built from the injected executor and a default LoyaltyCardState under a
 * fixed name. Intents reach that store through dispatchIntent, and states, labels and lifecycle
 * calls are forwarded to it.
 */
package app.melritix

import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * Delegates every Store member to the factory-built store. Its labels are the actions that the
 * executor publishes.
 */
class LoyaltyCardStore(
    executor: LoyaltyCardExecutor,
    storeFactory: StoreFactory,
) : Store<LoyaltyCardIntent, LoyaltyCardState, LoyaltyCardAction>, FeedbackDetailsHost {

    /**
     * Built once per instance when the class is constructed. The executorFactory lambda returns
     * the same injected executor on every call rather than a fresh one.
     */
    private val store: Store<LoyaltyCardIntent, LoyaltyCardState, LoyaltyCardAction> =
        storeFactory.create(
            name = "add_loyal_card_parent_store",
            initialState = LoyaltyCardState(),
            executorFactory = { executor },
        )

    override fun dispose() {
        return store.dispose()
    }

    override fun accept(intent: LoyaltyCardIntent) {
        // accept and dispatchIntent both end in store.accept, so calling either one has the same
        // effect.
        dispatchIntent(intent)
    }

    override fun states(observer: Observer<LoyaltyCardState>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<LoyaltyCardAction>): Disposable {
        return store.labels(observer)
    }

    override fun init() {
        store.init()
    }

    override val isDisposed: Boolean
        get() = store.isDisposed

    override val state: LoyaltyCardState
        get() = store.state

    fun dispatchIntent(intent: LoyaltyCardIntent) {
        store.accept(intent)
    }

    private companion object
}
