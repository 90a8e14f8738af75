/*
 * Wraps a single BrariRaItem and hands it back unchanged on request.
 */
package app.paymentflow

import app.model7.BrariRaItem

class ItemHolder(private val item: BrariRaItem) {
    fun getItem(): BrariRaItem = item
}
