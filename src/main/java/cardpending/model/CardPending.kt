/*
 * Holds a card number, its pending flag, chance counts and a condition title, and parcels them by
 * hand. writeToParcel and CardPendingCreator must keep the same field order.
 */
package cardpending.model

import android.os.Parcel
import android.os.Parcelable

data class CardPending(
    val cardNumber: String,
    val isPending: Boolean,
    val chances: Int = 0,
    val finalChances: Int = 0,
    val conditionTitle: String = "",
) : Parcelable {

    /**
     * Keeps only the last four characters, so "1234567890" gives "7890". A number shorter than
     * four characters is returned whole.
     */
    val maskedCardNumber: String
        get() = cardNumber.takeLast(CARD_LAST_DIGITS_SIZE)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        // The Boolean is stored as an Int, 1 for true and 0 for false.
        out.writeInt(if (isPending) TRUE else FALSE)
        out.writeInt(chances)
        out.writeInt(finalChances)
        out.writeString(conditionTitle)
    }

    class CardPendingCreator : Parcelable.Creator<CardPending> {
        /**
         * Any nonzero Int reads back as true, so only 0 gives false.
         */
        override fun createFromParcel(parcel: Parcel): CardPending = CardPending(
            cardNumber = parcel.readString()!!,
            isPending = parcel.readInt() != FALSE,
            chances = parcel.readInt(),
            finalChances = parcel.readInt(),
            conditionTitle = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<CardPending?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        private const val FALSE = 0
        private const val TRUE = 1

        private const val CARD_LAST_DIGITS_SIZE = 4

        @JvmField
        val CREATOR: Parcelable.Creator<CardPending> = CardPendingCreator()
    }
}
