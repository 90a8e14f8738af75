/*
 * Pairs a cache id with a language so the key can be passed through a Parcel. The Parcel
 * constructor reads the two strings back in the same order that writeToParcel writes them.
 */
package app.renderer2

import android.os.Parcel
import android.os.Parcelable

data class StoryCacheKey(val cacheId: String, val language: String) : StoryModel, Parcelable {
    /**
     * Both fields are read as non-null, so a null string in the Parcel throws. Reordering either
     * side breaks the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cacheId)
            writeString(language)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "StoriesItemViewRenderer(cacheId=$cacheId, language=$language)"
    }

    companion object CREATOR : Parcelable.Creator<StoryCacheKey> {
        override fun createFromParcel(parcel: Parcel): StoryCacheKey {
            return StoryCacheKey(parcel)
        }

        override fun newArray(size: Int): Array<StoryCacheKey?> {
            return arrayOfNulls(size)
        }
    }
}
