/*
 * Holds one bank card's balance, logo, numbers, title and tokens as an immutable value that can be
 * written to and rebuilt from an Android Parcel. writeToParcel writes each property in declaration
 * order. The Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same order.
 */
package app.model7

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardType

data class BankCardItem(
    val balance: String?,
    val balanceEnabled: Boolean,
    val bankLogoUrl: String?,
    val cardNumber: String,
    override val isActive: Boolean,
    val isMain: Boolean,
    val maskedCardNumber: String,
    val title: String,
    val token: String,
    override val qrToken: String,
    val type: CardType
) : CardItem {

    /**
     * Booleans come back as ints, where any nonzero value is true. Only balance and bankLogoUrl
     * may be null; a null in any other string slot makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        CardType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(balance)
        parcel.writeInt(if (balanceEnabled) 1 else 0)
        parcel.writeString(bankLogoUrl)
        parcel.writeString(cardNumber)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isMain) 1 else 0)
        parcel.writeString(maskedCardNumber)
        parcel.writeString(title)
        parcel.writeString(token)
        parcel.writeString(qrToken)
        // The enum is stored by its name, so the constructor's CardType.valueOf must find a
        // constant with exactly that name.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankCardItem> {
        override fun createFromParcel(parcel: Parcel): BankCardItem {
            return BankCardItem(parcel)
        }

        override fun newArray(size: Int): Array<BankCardItem?> {
            return arrayOfNulls(size)
        }
    }

}
