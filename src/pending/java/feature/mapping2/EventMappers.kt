@file:JvmName("EventMappers")

package feature.mapping2

import app.loyalty.addcard.CardAddRib
import state.StateSource
import velmelix.NorviTecEffect

fun NorviTecEffect.mapState(): StateSource = object : StateSource {
    // Only these six effects map to a card-add state; any other effect, including Finish and
    // OpenWebPage, gives null.
    override fun state(): Any? = when (val effect = this@mapState) {
        is NorviTecEffect.Close -> CardAddRib.CardAddState.CompletionState
        is NorviTecEffect.SubmitCard -> CardAddRib.CardAddState.PhoneAndCardState(
            phoneNumber = effect.phoneNumber,
            cardNumber = effect.cardNumber,
            buttonEnabled = effect.isEnabled
        )

        is NorviTecEffect.ShowError -> CardAddRib.CardAddState.PaymentActionId
        is NorviTecEffect.ShowLoading -> CardAddRib.CardAddState.CardId
        is NorviTecEffect.Navigate -> CardAddRib.CardAddState.InputCardSendCode
        is NorviTecEffect.Dismiss -> CardAddRib.CardAddState.Dismissed
        else -> null
    }
}
