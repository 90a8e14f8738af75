package app.state.mapper

import state.StateSource
import deal.MenuListener
import menumore.MenuItem

/**
 * Each get() call re-runs resolve(), so the result is never cached.
 */
fun MenuItem.toViewState(): StateSource {
    return object : StateSource {
        override val state: Any get() = resolve()

        /**
         * There is no else branch, so every new MenuItem subtype needs its own mapping here.
         */
        fun resolve() = when (this@toViewState) {
            is MenuItem.Item1 -> MenuListener.Item1
            is MenuItem.Item2 -> MenuListener.Item2
            is MenuItem.Item3 -> MenuListener.Item3
            is MenuItem.Item4 -> MenuListener.Item4
            is MenuItem.Item5 -> MenuListener.Item5
            is MenuItem.Item6 -> MenuListener.Item6
            is MenuItem.Item7 -> MenuListener.Item7
            is MenuItem.Item8 -> MenuListener.Item8
        }
    }
}
