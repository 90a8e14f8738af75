/*
 * Holds the add-card phone number, formats it for display, and parcels it so the state keeper can
 * save and restore it.
 */
package addcard.store

import android.os.Parcel
import android.os.Parcelable

data class AddCardState(
    val phoneNumber: String,
) : Parcelable {
    /**
     * Example: 998901234567 becomes + 998 90 123 45 67. Inputs shorter than 10 characters make one
     * of the inserts throw.
     */
    fun formatPhoneNumber(): String =
        StringBuilder(phoneNumber).apply {
            insert(0, "+ ")
            insert(5, ' ')
            insert(8, ' ')
            insert(12, ' ')
            insert(15, ' ')
        }.toString()

    override fun toString(): String = "AddExistedBrariRaState(phoneNumber=$phoneNumber)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddCardState> = AddCardStateCreator()
    }

    class AddCardStateCreator : Parcelable.Creator<AddCardState> {
        /**
         * Reads the single string that writeToParcel wrote; a null string throws here.
         */
        override fun createFromParcel(source: Parcel): AddCardState = AddCardState(source.readString()!!)

        override fun newArray(size: Int): Array<AddCardState?> {
            return arrayOfNulls(size)
        }
    }
}
