package loyalcardselect

import app.model7.NorviTecItem
import state.StateHolder

/** The loyalty card choice's input: the card chosen so far, or null. */
class NorviTecSelectInput(val value: NorviTecItem?) : StateHolder
