/*
 * Immutable pair of a card number and a flag marking whether it is valid.
 */
package app.cardinput2

public class CardInputState(
    public val cardNumber: String,
    public val valid: Boolean
)
