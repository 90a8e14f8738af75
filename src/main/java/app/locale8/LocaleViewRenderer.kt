/*
 * Pairs a language name with its Locale and makes the pair Parcelable by hand: the name is written
 * as a string, the Locale as a Serializable, and Creator reads both back.
 */
package app.locale8

import android.os.Parcel
import android.os.Parcelable
import state.StateHolder
import java.util.Locale

data class LocaleViewRenderer(val languageName: String, val locale: Locale) : StateHolder, Parcelable {

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(languageName)
        out.writeSerializable(locale)
    }

    class Creator : Parcelable.Creator<LocaleViewRenderer> {
        /**
         * Fields must be read in the same order they were written, and a null name throws at this
         * point.
         */
        override fun createFromParcel(parcel: Parcel): LocaleViewRenderer =
            LocaleViewRenderer(
                parcel.readString()!!,
                parcel.readSerializable() as Locale
            )

        override fun newArray(size: Int): Array<LocaleViewRenderer?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocaleViewRenderer> = Creator()
    }

}
