/*
 * Immutable holder for a single CardType value.
 */
package recovery2

import app.cardtype.CardType

class DraveRioInput(
    val type: CardType
)
