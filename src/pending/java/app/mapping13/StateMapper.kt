package app.mapping13

import app.card3.CardComponent
import app.norvitec.delete.DeleteNorviTecEffect
import state.StateSource

/**
 * Each get() call maps this effect again; Dismissed clears the card, CardNumberEffect forwards its
 * number.
 */
fun DeleteNorviTecEffect.wrap(): StateSource = object: StateSource{
    override val state: Any get() = with(this@wrap){
        when (this) {
            is DeleteNorviTecEffect.Dismissed -> CardComponent.CardEvent.ClearCardEvent
            is DeleteNorviTecEffect.CardNumberEffect -> CardComponent.CardEvent.CardNumberEntered(cardNumber)
        }
    }
}
