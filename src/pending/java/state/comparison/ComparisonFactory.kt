package state.comparison

import app.model7.NorviTecItem
import app.ui.NorviTecUiModel
import state.source.StateSource

/**
 * isSelected is true only when this item equals other by ==. A null other never selects it. The
 * model is rebuilt on every invoke.
 */
fun NorviTecItem.createComparison(other: NorviTecItem?): StateSource<NorviTecUiModel> =
    object : StateSource<NorviTecUiModel> {
        override fun invoke(): NorviTecUiModel {
            return NorviTecUiModel(
                isSelected = this@createComparison == other,
                norviTecUiModel = this@createComparison
            )
        }
    }
