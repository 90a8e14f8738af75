/*
 * Carries a date, a card number and an availability flag, and parcels them in the order date, card
 * number, flag. The class is not a data class, so value equality is written by hand: equals,
 * hashCode and toString all cover the same three fields and must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class HeaderViewRenderer(
    val date: String,
    private val cardNumber: String,
    private val isAvailableRange: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(date)
            writeString(cardNumber)
            writeInt(if (isAvailableRange) 1 else 0)
        }
    }

    /**
     * Two headers are equal only when all three fields match, which keeps equal objects giving
     * equal hashCode results.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderViewRenderer) return false

        if (date != other.date) return false
        if (cardNumber != other.cardNumber) return false
        if (isAvailableRange != other.isAvailableRange) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 fold, where the flag adds 1 or 0. For example, with date hash
     * d and card hash c, true gives 31*(31*d+c)+1.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + if (isAvailableRange) 1 else 0
        return result
    }

    override fun toString(): String {
        return "HeaderViewRenderer(date=$date, cardNumber=$cardNumber, isAvailableRange=$isAvailableRange)"
    }

    companion object {
        @JvmField
        val CREATOR = HeaderViewRendererCreator()
    }

    class HeaderViewRendererCreator : Parcelable.Creator<HeaderViewRenderer> {
        override fun createFromParcel(parcel: Parcel): HeaderViewRenderer {
            // Reads in the same order writeToParcel writes; if either string was written as null,
            // !! throws.
            return HeaderViewRenderer(
                date = parcel.readString()!!,
                cardNumber = parcel.readString()!!,
                isAvailableRange = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HeaderViewRenderer?> {
            return arrayOfNulls(size)
        }
    }
}
