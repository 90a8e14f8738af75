/*
 * Carries a project's id, title, store flag and excluded feedback types through a Parcel.
 * writeToParcel and createFromParcel must keep the same field order: id, title, flag, types.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable

/** A project (shop chain) that a feedback can be about; [hasMarket] when it has stores to pick. */
data class ProjectRenderer(
    override val id: Int,
    override val title: String,
    val hasMarket: Boolean,
    val excludeFeedTypes: Set<Int>,
) : Item {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        // The flag travels as 1 or 0 and reads back as true for any nonzero int.
        out.writeInt(if (hasMarket) 1 else 0)
        out.writeIntArray(excludeFeedTypes.toIntArray())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProjectRenderer> {
        /**
         * Reads each field back in the order writeToParcel wrote it.
         */
        override fun createFromParcel(source: Parcel): ProjectRenderer = ProjectRenderer(
            id = source.readInt(),
            title = source.readString()!!,
            hasMarket = source.readInt() != 0,
            excludeFeedTypes = source.createIntArray()!!.toSet(),
        )

        override fun newArray(size: Int): Array<ProjectRenderer?> = arrayOfNulls(size)
    }
}
