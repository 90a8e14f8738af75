/*
 * Carries card, receipt, service and amount details as nullable strings, plus a voting flag, and
 * implements Parcelable by hand so instances can pass between Android components. writeToParcel
 * writes the fields in declaration order, and ParcelCreator reads them back in exactly that order.
 * Both sequences must change together whenever a field is added or moved. The class also
 * implements StateHolder.
 */
package transaction

import android.os.Parcel
import android.os.Parcelable
import state.StateHolder

data class TransactionDetailsConfigurationData(
    val cardNumber: String,
    val createdAt: String? = null,
    val receiptDate: String? = null,
    val receiptId: String? = null,
    val serviceLogo: String? = null,
    val serviceTitle: String? = null,
    val marketAddress: String? = null,
    val isVotingAvailable: Boolean,
    val amount: String? = null,
    val accruedTotal: String? = null,
    val onePercent: String? = null,
    val percentage: String? = null,
    val birthday: String? = null,
    val additional: String? = null,
    val product: String? = null,
    val debit: String? = null,
) : StateHolder, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null and readString returns it, so nullable fields round-trip unchanged;
     * the order of writes here is the parcel layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        out.writeString(createdAt)
        out.writeString(receiptDate)
        out.writeString(receiptId)
        out.writeString(serviceLogo)
        out.writeString(serviceTitle)
        out.writeString(marketAddress)
        // The flag is stored as an int, 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (isVotingAvailable) 1 else 0)
        out.writeString(amount)
        out.writeString(accruedTotal)
        out.writeString(onePercent)
        out.writeString(percentage)
        out.writeString(birthday)
        out.writeString(additional)
        out.writeString(product)
        out.writeString(debit)
    }

    class ParcelCreator : Parcelable.Creator<TransactionDetailsConfigurationData> {
        override fun createFromParcel(parcel: Parcel): TransactionDetailsConfigurationData {
            return TransactionDetailsConfigurationData(
                cardNumber = parcel.readString()!!,
                createdAt = parcel.readString(),
                receiptDate = parcel.readString(),
                receiptId = parcel.readString(),
                serviceLogo = parcel.readString(),
                serviceTitle = parcel.readString(),
                marketAddress = parcel.readString(),
                isVotingAvailable = parcel.readInt() != 0,
                amount = parcel.readString(),
                accruedTotal = parcel.readString(),
                onePercent = parcel.readString(),
                percentage = parcel.readString(),
                birthday = parcel.readString(),
                additional = parcel.readString(),
                product = parcel.readString(),
                debit = parcel.readString(),
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<TransactionDetailsConfigurationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionDetailsConfigurationData> = ParcelCreator()
    }
}
