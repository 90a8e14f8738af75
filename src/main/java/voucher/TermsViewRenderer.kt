/*
 * Holds the text, colour and link of a terms entry and writes them to an Android Parcel and reads
 * them back by hand, so VoucherViewRenderer can nest it.
 */
package voucher

import android.os.Parcel
import android.os.Parcelable

public data class TermsViewRenderer(
    val text: String,
    val textColor: String,
    val url: String,
) : Parcelable {
    /**
     * The write order text, textColor, url must match the read order in createFromParcel, or
     * fields land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(textColor)
        out.writeString(url)
    }

    override fun describeContents(): Int = 0

    public companion object CREATOR : Parcelable.Creator<TermsViewRenderer> {
        /**
         * Each readString result is asserted non-null, so a parcel with no string at one of these
         * positions throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): TermsViewRenderer = TermsViewRenderer(
            text = parcel.readString()!!,
            textColor = parcel.readString()!!,
            url = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<TermsViewRenderer?> = arrayOfNulls(size)
    }
}
