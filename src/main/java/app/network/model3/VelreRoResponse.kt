/*
 * Serializable response holding one server text from the JSON key message, read only through
 * serialization since the field is private.
 */
package app.network.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.settings.bank.block.VelreRoResponse")
class VelreRoResponse(
    @SerialName("message")
    private val message: String,
) : StateHolder
