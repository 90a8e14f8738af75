/*
 * Wraps a TypeSelectAction as a state source. Its state is recomputed on every read and is the
 * store presenter's AddItem action for the selected item.
 */
package app.wallet

import app.common.di.TypeSelectAction
import app.store.presenter.StorePresenter
import state.StateSource

fun TypeSelectAction.toWalletItem(): StateSource = object : StateSource {
    override val state get() = resolve()

    fun resolve(): Any {
        val currentState = this@toWalletItem
        // This when is an expression, so it must be exhaustive, and a new TypeSelectAction subtype
        // will not compile here until it gets a branch.
        val action = when (currentState) {
            is TypeSelectAction.ItemSelectedAction ->
                StorePresenter.Action.AddItem(currentState.item)
        }
        return action
    }
}
