package statemap

import state.StateHolder
import state.StateSource
import app.injection.StoreState
import app.di.factories2.Stores

/**
 * Only Failed (the stores closed) produces an output. Every other state yields null, which callers
 * must handle.
 */
fun StoreState.toOutput(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override val state: Any? get() = map()

        fun map(): Any? {
            val state = holder as StoreState
            return when (state) {
                is StoreState.Failed -> Stores.Event.Started
                else -> null
            }
        }
    }
}
