/*
 * Writes a news item's body, date, image URL and title into an Android Parcel and rebuilds the
 * item from one.
 */
package app.news.details2

import android.os.Parcel
import android.os.Parcelable

data class NewsDetailsData(
    val body: String,
    val date: String,
    val imageUrl: String,
    val title: String
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them, and a null string throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(body)
        writeString(date)
        writeString(imageUrl)
        writeString(title)
    }

    /**
     * Parcelable methodu
     */
    override fun describeContents(): Int = 0

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, as the Parcelable mechanism requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsDetailsData> {
            override fun createFromParcel(parcel: Parcel) = NewsDetailsData(parcel)

            override fun newArray(size: Int) = arrayOfNulls<NewsDetailsData>(size)
        }
    }
}
