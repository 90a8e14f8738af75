/*
 * Pairs a numeric id with a display name and writes both to an Android Parcel, id first, so they
 * can be rebuilt in the same order.
 */
package app.model8

import android.os.Parcel
import android.os.Parcelable
import state.StateHolder

data class StoreType(
    val id: Int,
    val storeTypeName: String
) : Parcelable, StateHolder {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(storeTypeName)
    }

    companion object CREATOR : Parcelable.Creator<StoreType> {
        /**
         * Reads back id and then name, mirroring writeToParcel. A null name string makes the !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): StoreType {
            return StoreType(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoreType?> {
            return arrayOfNulls(size)
        }
    }

}
