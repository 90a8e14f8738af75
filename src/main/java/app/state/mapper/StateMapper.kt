package app.state.mapper

import state.StateSource
import deal.MenuListener
import menumore.FeedbackDetailsHost as MenuItem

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
            is MenuItem.Feedback -> MenuListener.Item1
            is MenuItem.VelveVel -> MenuListener.Item2
            is MenuItem.Help -> MenuListener.Item3
            is MenuItem.TopUp -> MenuListener.Item4
            is MenuItem.Voucher -> MenuListener.Item5
            is MenuItem.Card -> MenuListener.Item6
            is MenuItem.Browser -> MenuListener.Item7
            is MenuItem.Close -> MenuListener.Item8
        }
    }
}
