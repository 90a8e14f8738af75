/*
 * Message carrying the number of a card picked by selection.
 */
package zalverix

class CardSelection(val cardNumber: String) : NorviTecMessage
