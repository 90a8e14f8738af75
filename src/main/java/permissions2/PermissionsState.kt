package permissions2

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the two flags of the permissions flow and writes them to a Parcel so the store can save
 * and restore them.
 */
data class PermissionsState(
    val alreadyRequested: Boolean = false,
    val isDescriptionVisible: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Booleans go out as ints, 1 or 0, in this order; createFromParcel must read them in
            // the same order, and any nonzero value reads back as true.
            writeInt(if (alreadyRequested) 1 else 0)
            writeInt(if (isDescriptionVisible) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionsState> = PermissionsStateCreator()
    }

    class PermissionsStateCreator : Parcelable.Creator<PermissionsState> {
        override fun createFromParcel(parcel: Parcel): PermissionsState = PermissionsState(
            alreadyRequested = parcel.readInt() != 0,
            isDescriptionVisible = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<PermissionsState>(size)
    }
}
