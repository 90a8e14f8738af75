package app.feedback3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Данные о возможных магазинах, типах и проектах для обратной связи
 *
 * @property feedType типы сообщений
 * @property projects проекты
 * @property stores магазины
 */
@Serializable
class GetFeedInfoDataResponse(
    @SerialName("feed_type")
    val feedType: List<FeedTypeResponse>,
    val projects: List<FeedProjectResponse>,
    val stores: List<FeedStoreResponse>
) {
    /**
     * Unlike its element types, this wrapper does not implement NetworkModel. The empty companion
     * allows companion extensions.
     */
    companion object
}
