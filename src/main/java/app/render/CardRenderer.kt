package app.render

import android.os.Parcelable

/**
 * A card of the dashboard as its view shows it: the card's number, whether its balance is shown,
 * and whether it can be and is expanded. The with* methods return a changed copy.
 */
interface CardRenderer : Parcelable {
    val cardNumber: String
    val isBalanceVisible: Boolean
    val isExpandable: Boolean
    val isExpanded: Boolean

    fun withBalanceVisible(isVisible: Boolean): CardRenderer

    fun withExpanded(isExpanded: Boolean): CardRenderer

    /** Whether the home's showcase may run over the dashboard while this card leads it: not while it is opened out. */
    fun allowsShowcase(): Boolean = !isExpanded
}
