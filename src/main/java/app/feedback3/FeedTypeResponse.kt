package app.feedback3

import app.network.NetworkModel
import kotlinx.serialization.Serializable

/**
 * Тип сообщения в обратной связи
 *
 * @property id идентификатор
 * @property title название
 * @property behavior поведение
 */
@Serializable
class FeedTypeResponse(
    val id: Int,
    val title: String,
    val behavior: String? = null
) : NetworkModel {
    /**
     * Empty companion allows companion extensions. behavior may be null.
     */
    companion object
}
