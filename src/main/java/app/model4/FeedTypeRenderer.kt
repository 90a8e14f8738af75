/*
 * A feedback type that can travel in a Parcel as an Item, written and read field by field.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable

/** A feedback type; its [behavior] (such as "price_guarantee") decides what the form asks for. */
data class FeedTypeRenderer(
    override val id: Int,
    override val title: String,
    val behavior: String?,
) : Item {

    /**
     * createFromParcel reads id, title and behavior in this same order, so the two must change
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(behavior)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FeedTypeRenderer> {
        /**
         * title was written non-null, hence the !!; behavior stays nullable.
         */
        override fun createFromParcel(source: Parcel): FeedTypeRenderer =
            FeedTypeRenderer(source.readInt(), source.readString()!!, source.readString())

        override fun newArray(size: Int): Array<FeedTypeRenderer?> = arrayOfNulls(size)
    }
}
