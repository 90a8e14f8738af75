package app.card.provider

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import f1.Observer
import f1.Subscription

class RefusePaperStore(
    executor: RefusePaperExecutor,
    storeFactory: StoreFactory
) : MenuDependencies, Store<RefusePaperIntent, RefusePaperState, Any> {

    /**
     * The lambda returns the executor passed in, never a new one. Every Store member below
     * delegates here, so state starts as a default RefusePaperState().
     */
    private val store: Store<RefusePaperIntent, RefusePaperState, Any> =
        storeFactory.create(
            name = "refuse_paper_receipts_store",
            initialState = RefusePaperState(),
            executorFactory = { executor }
        )

    override val state: RefusePaperState get() = store.state
    override fun accept(intent: RefusePaperIntent) { store.accept(intent) }
    override fun subscribe(observer: Observer<RefusePaperState>): Subscription = store.subscribe(observer)
    override fun subscribeToLabels(observer: Observer<Any>): Subscription = store.subscribeToLabels(observer)
    override fun dispose() = store.dispose()

    private companion object
}
