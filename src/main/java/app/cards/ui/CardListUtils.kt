/*
 * Reports whether two voucher lists hold the same voucher names in the same order.
 */
package app.cards.ui

import app.multiactivity.MultiActivityVoucher

fun hasSameIds(oldList: List<MultiActivityVoucher>?, newList: List<MultiActivityVoucher>?): Boolean {

    val newIds = newList?.map { it.voucherName }
    val oldIds = oldList?.map { it.voucherName }

    // Two null lists count as equal, but a null list and an empty list do not, since null is
    // compared with an empty list of names.
    return newIds == oldIds

}
