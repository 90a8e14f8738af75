@file:JvmName("ViewStateMapper")

package app.state7

import app.pincode.rib.AddNorviTecComponent
import promotion.norvitec.NorviTecState
import state.StateSource

fun NorviTecState.toState(): StateSource = StateSource {
    // There is no else branch, so every NorviTecState must map to an output here.
    when (this) {
        is NorviTecState.Added -> AddNorviTecComponent.Output.Added
        is NorviTecState.Cancelled -> AddNorviTecComponent.Output.Cancelled
    }
}
