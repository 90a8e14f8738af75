/*
 * Wraps a bank card item with a selection flag so it can be shown as a payment card and passed
 * through a Parcel. writeToParcel and BankCardCreator must keep the same field order: the flag
 * first, then the item.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.model7.BankCardItem

data class BankCardViewRenderer(
    override val isSelected: Boolean,
    override val item: BankCardItem
) : PaymentCardRenderer, Parcelable {

    class BankCardCreator : Parcelable.Creator<BankCardViewRenderer> {
        /**
         * Reads fields in the order writeToParcel wrote them. First comes the int flag, where any
         * nonzero value means selected, then the item through its own creator.
         */
        override fun createFromParcel(parcel: Parcel): BankCardViewRenderer {
            return BankCardViewRenderer(
                parcel.readInt() != 0,
                item = BankCardItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BankCardViewRenderer?> {
            return arrayOfNulls(size)
        }
    }

    override fun withSelection(selected: Boolean): BankCardViewRenderer {
        return copy(isSelected = selected)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isSelected) 1 else 0)
            item.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardViewRenderer> = BankCardCreator()
    }
}
