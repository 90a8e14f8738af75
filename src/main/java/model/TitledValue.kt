/*
 * Holds a title and value pair for a type selection list. Two instances are equal when both fields
 * match. It passes through a Parcel by writing the title first, then the value.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import typeselect.TypeSelectItem

class TitledValue(
    override val title: String,
    override val value: String,
) : TypeSelectItem, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitledValue) return false

        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal titles and values always give equal hashes, which keeps hashing consistent with
        // equals.
        var result = title.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = "NotificationTypeViewRenderer(title=$title, value=$value)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitledValue> {
            // Reads the strings in the order they were written; a null string here throws, since
            // both fields are non-null.
            override fun createFromParcel(parcel: Parcel) = TitledValue(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<TitledValue?> = arrayOfNulls(size)
        }
    }
}
