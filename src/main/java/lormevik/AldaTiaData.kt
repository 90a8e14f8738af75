/*
 * Holds the available cards together with a person's birth date and name parts.
 */
package lormevik

import app.card.model.AvailableCard

class AldaTiaData(
    val cards: List<AvailableCard>,
    val birthDate: String,
    val name: String,
    val patronymic: String,
    val surname: String
)
