/*
 * Turns a NorviTecMessage into a router Configuration2 wrapped in a StateSource. Messages that
 * match none of the three types give a null state.
 */
package converters3

import zalverix.CardLinked
import zalverix.CardSelection
import zalverix.NorviTecMessage
import app.weldevan.NorviTecRouter.Configuration2
import state.StateSource

fun NorviTecMessage.toState(): StateSource =
    object : StateSource {
        // Branches are tried from top to bottom, so a message that matches more than one of these
        // types takes the first listed configuration.
        override val state: Any? get() = when (this@toState) {
            is CardSelection                 -> Configuration2.CardOnlyConfig(cardNumber)
            is CardLinked                    -> Configuration2.FullConfig(cardNumber, phoneNumber, type)
            is NorviTecMessage.CardSelected -> Configuration2.SettingsConfig(cardNumber)
            else                             -> null
        }
    }
