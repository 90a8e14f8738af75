package app.model4

import android.os.Parcelable

/**
 * Extends Parcelable, so implementers also need writeToParcel and describeContents.
 */
interface Item : Parcelable {
    val id: Int

    val title: String
}
