package app.card.mapping2

import app.cardinput2.PaymentMethodView
import app.cardlink.CardLinkView
import dorroza.DorroZaIntent
import state.StateSource

/**
 * The when must cover every action, so adding an action type stops compilation until it is mapped.
 */
fun CardLinkView.CardLinkAction.mapCardLinkState(): StateSource = object : StateSource {
    override fun get(): Any? = when (val action = this@mapCardLinkState) {
        is CardLinkView.CardLinkAction.Dismiss -> DorroZaIntent.Done
        is CardLinkView.CardLinkAction.SubmitCardNumber -> DorroZaIntent.SubmitCardNumber(action.cardNumber)
    }
}

/**
 * Submit finishes with Done, the same intent as a card link Dismiss.
 */
fun PaymentMethodView.Action2.mapPaymentMethodState(): StateSource = object : StateSource {
    override fun get(): Any? = when (val action = this@mapPaymentMethodState) {
        is PaymentMethodView.Action2.CardNumberChanged -> DorroZaIntent.CardNumberChanged(action.newCardNumber)
        is PaymentMethodView.Action2.Submit -> DorroZaIntent.Done
    }
}
