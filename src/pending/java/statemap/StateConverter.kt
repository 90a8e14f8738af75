package statemap

import state.StateHolder
import state.StateSource
import app.injection.StoreState
import app.stack4.StoresComponent

/**
 * Only Cancelled and Completed produce an output. Every other state yields null, which callers
 * must handle.
 */
fun StoreState.toOutput(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        override fun get(): Any? = map()

        fun map(): Any? {
            val state = holder as StoreState
            return when (state) {
                is StoreState.Cancelled -> StoresComponent.Output.Cancelled
                is StoreState.Completed -> StoresComponent.Output.Completed
                else -> null
            }
        }
    }
}
