/*
 * An empty serializable response type whose serial name is fixed by its annotation.
 */
package feedback.read.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.example.app.data.network.rest.example.model.feedback.read.ReadFeedbackResponse")
class ReadFeedbackResponse {

    companion object
}
