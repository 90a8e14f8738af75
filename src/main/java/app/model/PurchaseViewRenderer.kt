/*
 * Holds one purchase's display strings and flags in a data class and makes it Parcelable with
 * hand-written parceling. writeToParcel writes every field in declaration order, and
 * PurchaseViewRendererCreator reads them back in that same order, so both lists must change
 * together. It also implements Identifiable by returning date and cardNumber.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PurchaseViewRenderer(
    val accrued: String?,
    val birthday: String?,
    val cardNumber: String,
    val checkSummary: String?,
    val date: String,
    val dateTime: String,
    val time: String,
    val debited: String?,
    val id: Int,
    val image: String,
    val market: String?,
    val marketAddress: String?,
    val onePercent: String?,
    val percentage: String?,
    val product: String?,
    val receiptId: String?,
    val receiptDate: String?,
    val shortName: String?,
    val title: String,
    val totalSum: String?,
    val isVotingAvailable: Boolean,
    val hasDivider: Boolean = true) : Identifiable, Parcelable {

    /**
     * Supplies the purchase date string, not the title, as the Identifiable label.
     */
    override fun getLabel(): String = date

    override fun getValue(): String = cardNumber

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Nullable strings are written as they are, because writeString and readString round-trip
     * null, so optional fields come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(accrued)
            writeString(birthday)
            writeString(cardNumber)
            writeString(checkSummary)
            writeString(date)
            writeString(dateTime)
            writeString(time)
            writeString(debited)
            writeInt(id)
            writeString(image)
            writeString(market)
            writeString(marketAddress)
            writeString(onePercent)
            writeString(percentage)
            writeString(product)
            writeString(receiptId)
            writeString(receiptDate)
            writeString(shortName)
            writeString(title)
            writeString(totalSum)
            // Booleans are stored as the ints 1 or 0, and the reader treats any nonzero int as
            // true.
            writeInt(if (isVotingAvailable) 1 else 0)
            writeInt(if (hasDivider) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseViewRenderer> = PurchaseViewRendererCreator()
    }


    class PurchaseViewRendererCreator : Parcelable.Creator<PurchaseViewRenderer> {
        override fun createFromParcel(source: Parcel): PurchaseViewRenderer = with(source) {
            val accrued = readString()
            val birthday = readString()
            // The !! reads restore the non-null fields. A null stored there, or a read order out
            // of step with the writer, throws NullPointerException here.
            val cardNumber = readString()!!
            val checkSummary = readString()
            val date = readString()!!
            val dateTime = readString()!!
            val time = readString()!!
            val debited = readString()
            val id = readInt()
            val image = readString()!!
            val market = readString()
            val marketAddress = readString()
            val onePercent = readString()
            val percentage = readString()
            val product = readString()
            val receiptId = readString()
            val receiptDate = readString()
            val shortName = readString()
            val title = readString()!!
            val totalSum = readString()
            val isVotingAvailable = readInt() != 0
            val hasDivider = readInt() != 0

            PurchaseViewRenderer(
                    accrued, birthday, cardNumber, checkSummary,
                    date, dateTime, time, debited, id, image,
                    market, marketAddress, onePercent, percentage,
                    product, receiptId, receiptDate, shortName, title,
                    totalSum, isVotingAvailable, hasDivider)
        }

        /**
         * Returns an array of the given size filled with null, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<PurchaseViewRenderer?> = arrayOfNulls(size)
    }
}
