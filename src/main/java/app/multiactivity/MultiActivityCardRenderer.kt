/*
 * Holds one card's display data and carries it through a Parcel. The background is stored by enum
 * name and restored with valueOf. The nested activities object writes itself inline into the same
 * parcel, right after the title.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardBackground

data class MultiActivityCardRenderer(
    val cardNumber: String,
    val hideCardNumber: String,
    val norviTecBackground: CardBackground,
    val title: String,
    val activities: MultiActivityCardActivities
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cardNumber)
        writeString(hideCardNumber)
        // Stored by constant name, so renaming a CardBackground constant makes valueOf throw
        // IllegalArgumentException when a parcel written under the old name is read.
        writeString(norviTecBackground.name)
        writeString(title)
        // Written inline rather than through writeParcelable, so the reader must call the
        // activities CREATOR directly at this same position, as createFromParcel does.
        activities.writeToParcel(dest, flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiActivityCardRenderer> = CardRendererCreator()
    }

    class CardRendererCreator : Parcelable.Creator<MultiActivityCardRenderer> {
        override fun createFromParcel(source: Parcel): MultiActivityCardRenderer {
            return MultiActivityCardRenderer(
                source.readString()!!,
                source.readString()!!,
                CardBackground.valueOf(source.readString()!!),
                source.readString()!!,
                MultiActivityCardActivities.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<MultiActivityCardRenderer?> {
            return arrayOfNulls(size)
        }
    }
}
