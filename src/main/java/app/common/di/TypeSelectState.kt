/*
 * Store state holding the selectable items, made Parcelable by hand so it can be written to and
 * rebuilt from a Parcel.
 */
package app.common.di

import android.os.Parcel
import android.os.Parcelable

data class TypeSelectState(
    val list: List<Parcelable>,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TypeSelectState> {
        override fun createFromParcel(parcel: Parcel): TypeSelectState {
            // Reading mirrors writeToParcel: the count first, then that many items in order; a
            // 2-item list reads 2, then two parcelables.
            val size = parcel.readInt()
            val list = buildList(size) {
                repeat(size) {
                    // Each entry must come back non-null, or the !! throws.
                    add(
                        parcel.readParcelable<Parcelable>(TypeSelectState::class.java.classLoader)!!
                    )
                }
            }
            return TypeSelectState(
                list = list,
            )
        }

        override fun newArray(size: Int): Array<TypeSelectState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach {
            parcel.writeParcelable(it, flags)
        }
    }
}
