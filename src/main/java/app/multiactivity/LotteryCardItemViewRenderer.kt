/*
 * Holds one lottery card entry, with an amount, a CardBackground, a full and a hidden card number,
 * and a title. It parcels these fields in a fixed order. background goes as its enum name and is
 * restored with valueOf, which throws on a name that CardBackground does not define.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardBackground

data class LotteryCardItemViewRenderer(
    val amount: Int,
    val background: CardBackground,
    val cardNumber: String,
    val hideCardNumber: String,
    val title: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LotteryCardItemViewRenderer> {
        override fun createFromParcel(parcel: Parcel): LotteryCardItemViewRenderer {
            return LotteryCardItemViewRenderer(
                amount = parcel.readInt(),
                background = CardBackground.valueOf(parcel.readString()!!),
                cardNumber = parcel.readString()!!,
                hideCardNumber = parcel.readString()!!,
                title = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LotteryCardItemViewRenderer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(amount)
        out.writeString(background.name)
        out.writeString(cardNumber)
        out.writeString(hideCardNumber)
        out.writeString(title)
    }

    /**
     * Lists every property in declaration order, including the full cardNumber next to
     * hideCardNumber.
     */
    override fun toString(): String {
        return "LotteryCardItemViewRenderer(amount=$amount, background=$background, cardNumber=$cardNumber, hideCardNumber=$hideCardNumber, title=$title)"
    }
}
