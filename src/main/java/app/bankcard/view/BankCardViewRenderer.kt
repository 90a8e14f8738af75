/*
 * Holds the display data for one bank card and lets Android pass it between components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in exactly
 * that order, so both sides must change together.
 */
package app.bankcard.view

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardType
import state.StateHolder
data class BankCardViewRenderer(
    val balance: String?,
    val bankLogoUrl: String?,
    val cardNumber: String,
    val isActive: Boolean,
    val isBalanceVisible: Boolean,
    val title: String,
    val type: CardType
) : StateHolder, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardViewRenderer> = object : Parcelable.Creator<BankCardViewRenderer> {
            // Each read must mirror a write above. The two Int flags turn 1 into true and 0 into
            // false. Card number, title and type name must be present, or the !! throws.
            override fun createFromParcel(parcel: Parcel) = BankCardViewRenderer(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                CardType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<BankCardViewRenderer?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(balance)
        out.writeString(bankLogoUrl)
        out.writeString(cardNumber)
        out.writeInt(if (isActive) 1 else 0)
        out.writeInt(if (isBalanceVisible) 1 else 0)
        out.writeString(title)
        // The enum is stored by its name, so the CardType constant names have to match what
        // valueOf expects on read.
        out.writeString(type.name)
    }
}
