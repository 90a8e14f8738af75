/*
 * Parcelable banner for a last transaction, holding a check id, a Long created value, a card code,
 * a voting flag and display fields; writeToParcel and createFromParcel walk the nine fields in the
 * same order.
 */
package app.renderer2

import android.os.Parcel
import android.os.Parcelable

internal data class StoreRankLastTransactionBannerViewRenderer(
    val checkId: String,
    val created: Long,
    val codeCard: String,
    val isVotingAvailable: Boolean,
    val description: String,
    override val title: String,
    override val key: String,
    override val isCloseable: Boolean,
    override val image: String,
):
    StoryModel, KeyedRenderer {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(checkId)
            // created is written with writeLong and must be read with readLong; reading an int
            // here would shift every later field.
            writeLong(created)
            writeString(codeCard)
            // Both flags are stored as 1 or 0 and read back as true for any non-zero int.
            writeInt(if (isVotingAvailable) 1 else 0)
            writeString(description)
            writeString(title)
            writeString(key)
            writeInt(if (isCloseable) 1 else 0)
            writeString(image)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreRankLastTransactionBannerViewRenderer> {
            // A null string at any readString position throws through !!.
            override fun createFromParcel(parcel: Parcel) = StoreRankLastTransactionBannerViewRenderer(
                checkId = parcel.readString()!!,
                created = parcel.readLong(),
                codeCard = parcel.readString()!!,
                isVotingAvailable = parcel.readInt() != 0,
                description = parcel.readString()!!,
                title = parcel.readString()!!,
                key = parcel.readString()!!,
                isCloseable = parcel.readInt() != 0,
                image = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<StoreRankLastTransactionBannerViewRenderer?>(size)
        }
    }

}
