/*
 * Wraps a StoreDetailsState as a StateSource whose state is computed on each read; Idle yields the
 * empty module implementation.
 */
package app.state

import app.phone.Presenter
import state.StateSource
import app.storedetails.StoreDetailsState

fun StoreDetailsState.asStateHolder(): StateSource =
    object : StateSource {
        override val state: Any get() =
            when (this@asStateHolder) {
                is StoreDetailsState.Idle -> Presenter.EmptyModule.EmptyModuleImpl
            }
    }
