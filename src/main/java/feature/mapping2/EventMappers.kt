/*
 * Maps NorviTec effects to card-add screen states through a StateSource getter, so the state is
 * recomputed from the effect on each read; any effect not listed gives null.
 */
@file:JvmName("EventMappers")

package feature.mapping2

import app.loyalty.addcard.CardAddRib
import state.StateSource
import velmelix.NorviTecEffect

fun NorviTecEffect.mapState(): StateSource = object : StateSource {
    // Binding the receiver to effect lets each branch read its smart-cast fields, as SubmitCard
    // does for its phone number, card number and loading flag.
    override val state: Any? get() = when (val effect = this@mapState) {
        is NorviTecEffect.Close -> CardAddRib.CardAddState.Verifying
        is NorviTecEffect.SubmitCard -> CardAddRib.CardAddState.PhoneAndCardState(
            phoneNumber = effect.phoneNumber,
            cardNumber = effect.cardNumber,
            enabled = effect.isLoading
        )

        is NorviTecEffect.ShowError -> CardAddRib.CardAddState.Idle
        is NorviTecEffect.ShowLoading -> CardAddRib.CardAddState.Completed
        is NorviTecEffect.Navigate -> CardAddRib.CardAddState.Failed
        is NorviTecEffect.Dismiss -> CardAddRib.CardAddState.Dismissed
        else -> null
    }
}
