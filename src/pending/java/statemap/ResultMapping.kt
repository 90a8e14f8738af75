package statemap

import state.StateHolder
import state.StateSource
import app.injection.StoreState
import storeui.StoresView

/**
 * Empty maps to no selection and Selected passes its four fields in order. Any other state yields
 * null.
 */
fun StoreState.toAdapter(): StateSource {
    val holder: StateHolder = this
    return object : StateSource {
        /**
         * Mapping runs on every get() call, against the captured receiver.
         */
        override fun get(): Any? = map()

        fun map(): Any? {
            val state = holder as StoreState
            return when (state) {
                is StoreState.Empty -> StoresView.Selection.None
                is StoreState.Selected -> StoresView.Selection.Selected(
                    state.first,
                    state.second,
                    state.third,
                    state.fourth,
                )
                else -> null
            }
        }
    }
}
