/*
 * Turns a NorviTecMessage into a child configuration. There are three cases, and any other message
 * gives a null state.
 */
package converters3

import zalverix.NorviTecMessage
import app.weldevan.NorviTecComponent.ChildConfig
import state.StateSource

fun NorviTecMessage.toResult(): StateSource =
    object : StateSource {
        // CardRemoved maps to PhoneNumberConfig, keeping its cardNumber. Readers of state must
        // handle null.
        override val state: Any? get() = when (this@toResult) {
            is NorviTecMessage.CardsCleared -> ChildConfig.IdleConfig
            is NorviTecMessage.CardAdded    -> ChildConfig.CardNumberConfig(cardNumber)
            is NorviTecMessage.CardRemoved  -> ChildConfig.PhoneNumberConfig(cardNumber)
            else -> null
        }
    }
