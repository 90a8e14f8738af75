package app.model4

import android.os.Parcel
import android.os.Parcelable

/** A store that a feedback can be about, as the store picker shows it. */
data class StoreRenderer(
    val id: Int,
    val projectId: Int,
    val title: String,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(projectId)
        out.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoreRenderer> {
        override fun createFromParcel(source: Parcel): StoreRenderer =
            StoreRenderer(source.readInt(), source.readInt(), source.readString()!!)

        override fun newArray(size: Int): Array<StoreRenderer?> = arrayOfNulls(size)
    }
}
