/*
 * Wraps a card item as a StateSource whose state, rebuilt on each read, marks the item selected
 * only when it equals other. A null other never matches.
 */
package state.comparison

import app.model7.NorviTecItem
import loyalcardmodel.NorviTecUiModel
import state.StateSource

fun NorviTecItem.createComparison(other: NorviTecItem?): StateSource =
    object : StateSource {
        override val state: NorviTecUiModel get() {
            return NorviTecUiModel(
                isSelected = this@createComparison == other,
                card = this@createComparison
            )
        }
    }
