/*
 * Events the delete flow emits once: a dismissal, or the number of the deleted card.
 */
package app.norvitec.delete

import state.StateHolder

sealed interface DeleteNorviTecEffect : StateHolder {
    object Dismissed : DeleteNorviTecEffect

    class CardNumberEffect(
        val cardNumber: String,
    ) : DeleteNorviTecEffect
}
