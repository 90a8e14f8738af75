/*
 * Wraps an MVIKotlin store built by the given factory and exposes it as a Feature. The initial
 * state takes its list from the payload. The executor factory returns the one executor passed in,
 * so every call reuses that instance. All Store members delegate straight to the inner store, and
 * its labels arrive as TypeSelectAction values.
 */
package app.common.di

import android.os.Parcelable
import app.store.presenter.ItemList
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

/**
 * Фича-обёртка для [Store].
 */
class TypeSelectStore(
    executor: TypeSelectExecutor,
    payload: ItemList,
    storeFactory: StoreFactory,
) : Store<TypeSelectIntent, TypeSelectState, TypeSelectAction>, Feature {

    private val store: Store<TypeSelectIntent, TypeSelectState, TypeSelectAction> = storeFactory.create(
        name = "type_select_store",
        initialState = TypeSelectState(
            list = payload.list as List<Parcelable>,
        ),
        executorFactory = { executor },
    )

    override fun accept(intent: TypeSelectIntent) {
        store.accept(intent)
    }

    override val state: TypeSelectState get() = store.state

    override val isDisposed: Boolean get() = store.isDisposed

    override fun init() {
        store.init()
    }

    override fun states(observer: Observer<TypeSelectState>): Disposable = store.states(observer)

    override fun labels(observer: Observer<TypeSelectAction>): Disposable = store.labels(observer)

    override fun dispose() {
        store.dispose()
    }

    private companion object
}
