/*
 * Holds one titled, dated transaction value and writes it to a Parcel as three strings, which
 * CREATOR reads back in the same order.
 */
package app.render

import android.os.Parcel
import android.os.Parcelable

data class TransactionPoint(
    val title: String,
    val date: String,
    val value: String
) : Parcelable {

  override fun describeContents() = 0

  /**
   * Order title, date, value must match createFromParcel. BrariRaViewRenderer reads these
   * inline through CREATOR.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(date)
    parcel.writeString(value)
  }

  companion object CREATOR : Parcelable.Creator<TransactionPoint> {

    /**
     * Each field asserts non-null, so a null string in the parcel throws a NullPointerException.
     */
    override fun createFromParcel(parcel: Parcel) = TransactionPoint(
        title = parcel.readString()!!,
        date = parcel.readString()!!,
        value = parcel.readString()!!
    )

    override fun newArray(size: Int): Array<TransactionPoint?> = arrayOfNulls(size)

  }
}
