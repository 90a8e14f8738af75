/*
 * Builds an inner store from the given factory around the supplied executor, starting from a
 * default RefusePaperState. Every Store member forwards to that inner store, so callers can use
 * this class as a plain Store and as MenuDependencies. Accept, subscriptions, init and disposal
 * all reach the same instance.
 */
package app.card.provider

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

class RefusePaperStore(
    executor: RefusePaperExecutor,
    storeFactory: StoreFactory
) : MenuDependencies, Store<RefusePaperIntent, RefusePaperState, Any> {

    /**
     * The executor factory returns the same injected executor on every call.
     */
    private val store: Store<RefusePaperIntent, RefusePaperState, Any> =
        storeFactory.create(
            name = "refuse_paper_receipts_store",
            initialState = RefusePaperState(),
            executorFactory = { executor }
        )

    override val state: RefusePaperState get() = store.state
    override fun accept(intent: RefusePaperIntent) { store.accept(intent) }
    override fun states(observer: Observer<RefusePaperState>): Disposable = store.states(observer)
    override fun labels(observer: Observer<Any>): Disposable = store.labels(observer)
    override fun dispose() = store.dispose()
    override val isDisposed: Boolean get() = store.isDisposed
    override fun init() = store.init()

    private companion object
}
