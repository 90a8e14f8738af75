package app.mapping.item

import app.pages.Screen
import app.qr.cardselect.CardSelectEffect
import state.StateSource

fun CardSelectEffect.toItem(): StateSource {
    val effect = this
    return object : StateSource {
        override val state: Screen.Event get() {
            // Exhaustive when, so every new effect needs a branch. ShowErrorEffect becomes Open
            // and passes on none of its data.
            return when (effect) {
                is CardSelectEffect.SelectedCardEffect -> Screen.Event.Selected(effect.card)
                is CardSelectEffect.DismissEffect -> Screen.Event.Close
                is CardSelectEffect.CardPaymentEffect -> Screen.Event.ItemAction(effect.item)
                is CardSelectEffect.ShowErrorEffect -> Screen.Event.Open
            }
        }
    }
}
