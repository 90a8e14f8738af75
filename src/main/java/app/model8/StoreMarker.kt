/*
 * Holds one store's map marker: its id, type code, coordinates and open and selected flags. It
 * resolves its color through StoreChain.themeFor and writes itself into an Android Parcel field by
 * field.
 */
package app.model8

import android.os.Parcel
import android.os.Parcelable
import state.StateHolder

data class StoreMarker(
    val id: String,
    val storeType: Int,
    val latitude: Double,
    val longitude: Double,
    val isCurrentlyOpen: Boolean,
    val isSelected: Boolean
) : StateHolder, Parcelable {

    /**
     * The color depends on isCurrentlyOpen and isSelected, so a copy with a flipped flag yields a
     * different resource. Unknown storeType codes get the Korzinka colors.
     */
    fun themeColor(): Int {
        return StoreChain.themeFor(
            storeType = storeType,
            isOpen = isCurrentlyOpen,
            isSelected = isSelected
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the read order in createFromParcel. Booleans are written as
     * the ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(storeType)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(if (isCurrentlyOpen) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StoreMarker> {
        /**
         * Reads the fields back in write order. readString()!! throws if a null string was stored
         * for id, and any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): StoreMarker {
            return StoreMarker(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StoreMarker?> {
            return arrayOfNulls(size)
        }
    }

}
