/*
 * Adapts a CardsState into a StateSource whose FormAction is recomputed on every read of state.
 */
package app.mapping14

import app.otp.resend.CardsState
import app.card.model.AvailableCard
import state.StateSource
import app.verification.FormView.FormAction

/**
 * Маппер Actions -> StateSource
 */

fun CardsState.toStateSource(): StateSource = object : StateSource {
    // PersonalData becomes SubmitAction with only the AvailableCard entries kept, Empty becomes
    // ClearAction, and Loading becomes BackAction.
    override val state: FormAction? get() = when (val action = this@toStateSource) {
        is CardsState.PersonalData -> FormAction.SubmitAction(
            cards = action.cards.filterIsInstance<AvailableCard>(),
            birthdate = action.birthdate,
            name = action.name,
            patronymic = action.patronymic,
            surname = action.surname,
        )
        is CardsState.Empty -> FormAction.ClearAction
        is CardsState.Loading -> FormAction.BackAction
    }
}
