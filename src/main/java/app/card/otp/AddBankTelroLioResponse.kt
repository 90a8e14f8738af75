/*
 * Serializable StateHolder that carries a single message string.
 */
package app.card.otp

import state.StateHolder
import kotlinx.serialization.Serializable

@Serializable
class AddBankTelroLioResponse(
    private val message: String,
) : StateHolder
