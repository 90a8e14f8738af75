/*
 * Bundles a card's background, balance, numbers, tokens, title and three identifiers into an
 * immutable value that is also a StateHolder and can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor, used by CREATOR.createFromParcel, must list the
 * properties in identical order and types.
 */
package app.model7

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardBackground
import state.StateHolder

data class NorviTecItem(
    val background: CardBackground,
    val balance: String,
    val balanceEnabled: Boolean,
    val cardNumber: String,
    val cardToken: String,
    val isActive: Boolean,
    val isMain: Boolean,
    val maskedCardNumber: String,
    val qrId: String,
    val title: String,
    val xIdentifier: String,
    val yIdentifier: String,
    val zIdentifier: String
) : StateHolder, Parcelable {

    /**
     * Every string here is non-null, so a null read at any position makes !! throw. Booleans are
     * ints, where nonzero means true.
     */
    constructor(parcel: Parcel) : this(
        CardBackground.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The layout is thirteen values: ten strings and three ints, with the ints at positions three,
     * six and seven. A new property must be added at the matching position in the constructor as
     * well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background.name)
        parcel.writeString(balance)
        parcel.writeInt(if (balanceEnabled) 1 else 0)
        parcel.writeString(cardNumber)
        parcel.writeString(cardToken)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isMain) 1 else 0)
        parcel.writeString(maskedCardNumber)
        parcel.writeString(qrId)
        parcel.writeString(title)
        parcel.writeString(xIdentifier)
        parcel.writeString(yIdentifier)
        parcel.writeString(zIdentifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NorviTecItem> {
        override fun createFromParcel(parcel: Parcel): NorviTecItem {
            return NorviTecItem(parcel)
        }

        override fun newArray(size: Int): Array<NorviTecItem?> {
            return arrayOfNulls(size)
        }
    }

}
