/*
 * Holds one card's display data and makes it Parcelable by hand. writeToParcel writes the fields
 * in a fixed order, and CardCreator reads them back in that same order, so the two must always
 * change together. The background enum travels as its name, and each Boolean travels as an int.
 */
package lottery.card

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardBackground

data class LotteryNorviTec(
    val background: CardBackground,
    val balance: String,
    val balanceEnabled: Boolean,
    val cardNumber: String,
    val main: Boolean,
    val selected: Boolean,
    val maskedCardNumber: String,
    val title: String,
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LotteryNorviTec> = CardCreator()

    }

    override fun describeContents() = 0

    /**
     * Replaces the data class's generated toString. The output is labelled
     * LotteryNorviTecViewRenderer, and main and selected are printed as isMain and isSelected.
     */
    override fun toString() = "LotteryNorviTecViewRenderer(" +
        "background=$background, " +
        "balance=$balance, " +
        "balanceEnabled=$balanceEnabled, " +
        "cardNumber=$cardNumber, " +
        "isMain=$main, " +
        "isSelected=$selected, " +
        "maskedCardNumber=$maskedCardNumber, " +
        "title=$title)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stores the enum constant's name. createFromParcel turns it back with valueOf, which
        // throws if no CardBackground constant has that name.
        dest.writeString(background.name)
        dest.writeString(balance)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (balanceEnabled) 1 else 0)
        dest.writeString(cardNumber)
        dest.writeInt(if (main) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(maskedCardNumber)
        dest.writeString(title)
    }

    class CardCreator : Parcelable.Creator<LotteryNorviTec> {
        /**
         * Each readString result is forced non-null with !!, so reading a null string throws
         * instead of building a card.
         */
        override fun createFromParcel(parcel: Parcel) = LotteryNorviTec(
            background = CardBackground.valueOf(parcel.readString()!!),
            balance = parcel.readString()!!,
            balanceEnabled = parcel.readInt() != 0,
            cardNumber = parcel.readString()!!,
            main = parcel.readInt() != 0,
            selected = parcel.readInt() != 0,
            maskedCardNumber = parcel.readString()!!,
            title = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<LotteryNorviTec>(size)
    }
}
