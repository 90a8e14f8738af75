package app.feedback3

import app.network.NetworkModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Проект обратной связи
 *
 * @property id идентификатор
 * @property title название
 * @property excludeForFeedTypes идентификаторы типов сообщений, для которых проект исключён
 */
@Serializable
class FeedProjectResponse(
    val id: Int,
    @SerialName("name")
    val title: String,
    @SerialName("exclude_for_feed_types")
    val excludeForFeedTypes: Set<Int>
) : NetworkModel {
    /**
     * Empty companion allows companion extensions. excludeForFeedTypes is a Set, so repeated type
     * ids collapse into one.
     */
    companion object
}
