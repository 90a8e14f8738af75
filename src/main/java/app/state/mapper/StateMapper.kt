/*
 * Adapts a FeedbackDetailsHost into a StateSource whose state is the MenuListener item matched to
 * the host's subtype.
 */
package app.state.mapper

import state.StateSource
import deal.MenuListener
import menumore.FeedbackDetailsHost

fun FeedbackDetailsHost.toViewState(): StateSource {
    return object : StateSource {
        /**
         * Computed by resolve on every read rather than stored. For example, a Voucher host yields
         * MenuListener.Item5 and a Close host yields Item8.
         */
        override val state: Any get() = resolve()

        /**
         * There is no else branch, so every new FeedbackDetailsHost subtype needs its own mapping here.
         */
        fun resolve() = when (this@toViewState) {
            is FeedbackDetailsHost.Feedback -> MenuListener.Item1
            is FeedbackDetailsHost.VelveVel -> MenuListener.Item2
            is FeedbackDetailsHost.Help -> MenuListener.Item3
            is FeedbackDetailsHost.TopUp -> MenuListener.Item4
            is FeedbackDetailsHost.Voucher -> MenuListener.Item5
            is FeedbackDetailsHost.Card -> MenuListener.Item6
            is FeedbackDetailsHost.Browser -> MenuListener.Item7
            is FeedbackDetailsHost.Close -> MenuListener.Item8
        }
    }
}
