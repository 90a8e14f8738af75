package app.feedback3

import app.network.NetworkModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Магазин, к которому можно привязать обратную связь
 *
 * @property id идентификатор
 * @property projectId идентификатор проекта
 * @property title название магазина
 */
@Serializable
class FeedStoreResponse(
    val id: Int,
    @SerialName("project_id")
    val projectId: Int,
    val title: String
) : NetworkModel {
    /**
     * Empty companion allows extensions on FeedStoreResponse.Companion. projectId is read from
     * "project_id".
     */
    companion object
}
