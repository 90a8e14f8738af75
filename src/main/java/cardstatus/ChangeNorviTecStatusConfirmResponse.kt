/*
 * Holds the single message string decoded from the confirmation response, and keeps it private so
 * the class has no public getter.
 */
package cardstatus

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.settings.loyal.status.confirm.ChangeNorviTecStatusConfirmResponse")
class ChangeNorviTecStatusConfirmResponse(
    private val message: String
) : StateHolder
