/*
 * Contract for a lifecycle-aware, connectable presenter that exposes a Router as state and takes
 * chosen TypeSelectItem values through dispatch.
 */
package app.store.presenter

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import typeselect.TypeSelectItem
import state.StateHolder
import router.Router

interface StorePresenter : LifecycleComponent, Connectable {
    val state: Router

    fun dispatch(item: TypeSelectItem)

    sealed interface Action : StateHolder {
        class AddItem(val item: TypeSelectItem) : Action
    }
}
