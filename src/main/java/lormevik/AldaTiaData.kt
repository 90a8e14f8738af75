package lormevik

import ui.model.CardItemRenderer

/**
 * Not a data class, so equals compares identity and there is no copy.
 */
class AldaTiaData(
    val cards: List<CardItemRenderer>,
    val birthDate: String,
    val name: String,
    val patronymic: String,
    val surname: String
)
