/*
 * Holds the display data for one card and moves it through a Parcel field by field. Most values
 * are strings. rawCounter goes as an Int. The two enums travel as their constant names and are
 * rebuilt with valueOf. Only counterColor, qrBarCode and qrDescription may be null. Every other
 * string read is asserted non-null, so a null written into one of them makes createFromParcel
 * throw.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardBackground

data class CardViewRenderer(
    val id: String,
    val title: String,
    val counter: String,
    val rawCounter: Int,
    val hint: String,
    val state: CardState,
    val balance: String,
    val backgroundColor: String,
    val userBackgroundColor: CardBackground,
    val cardColor: String,
    val textColor: String,
    val counterColor: String?,
    val counterTextColor: String,
    val qrBarCode: String?,
    val qrDescription: String?
) : Parcelable {
    enum class CardState {
        NONE,
        IN_PROGRESS,
        COMPLETE
    }

    companion object CREATOR : Parcelable.Creator<CardViewRenderer> {
        override fun createFromParcel(parcel: Parcel): CardViewRenderer {
            // Arguments are read strictly in the order writeToParcel writes them. Swapping two
            // reads silently assigns values to the wrong fields, or misreads an Int as a string.
            return CardViewRenderer(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                counter = parcel.readString()!!,
                rawCounter = parcel.readInt(),
                hint = parcel.readString()!!,
                state = CardState.valueOf(parcel.readString()!!),
                balance = parcel.readString()!!,
                backgroundColor = parcel.readString()!!,
                userBackgroundColor = CardBackground.valueOf(parcel.readString()!!),
                cardColor = parcel.readString()!!,
                textColor = parcel.readString()!!,
                counterColor = parcel.readString(),
                counterTextColor = parcel.readString()!!,
                qrBarCode = parcel.readString(),
                qrDescription = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardViewRenderer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(counter)
        out.writeInt(rawCounter)
        out.writeString(hint)
        // Writing the name rather than the ordinal means reordering CardState constants does not
        // change what a reader reconstructs.
        out.writeString(state.name)
        out.writeString(balance)
        out.writeString(backgroundColor)
        out.writeString(userBackgroundColor.name)
        out.writeString(cardColor)
        out.writeString(textColor)
        out.writeString(counterColor)
        out.writeString(counterTextColor)
        out.writeString(qrBarCode)
        out.writeString(qrDescription)
    }
}
