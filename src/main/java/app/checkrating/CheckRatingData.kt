/*
 * Holds a check rating as a Parcelable, so it can move between Android components, and converts it
 * into the review payload. The private parcel constructor reads the fields in exactly the order
 * that writeToParcel writes them. The CREATOR companion is the entry point the framework uses to
 * rebuild instances.
 */
package app.checkrating

import android.os.Parcel
import android.os.Parcelable
import rating.RatingSource
import app.stack6.ReviewPayload
import state.StateHolder

class CheckRatingData(
    private val checkId: String,
    private val timestamp: Long,
    private val cardNumber: String,
    private val marketAddress: String,
    private val positiveTags: List<String>,
    private val negativeTags: List<String>,
    private val rating: Int,
    private val ratingSource: RatingSource
) : StateHolder, Parcelable {

    /**
     * The read order must match writeToParcel field for field. A null string or list read back
     * fails on !!. The rating source is restored by constant name, so a renamed enum constant
     * makes valueOf throw.
     */
    private constructor(parcel: Parcel) : this(
        checkId = parcel.readString()!!,
        timestamp = parcel.readLong(),
        cardNumber = parcel.readString()!!,
        marketAddress = parcel.readString()!!,
        positiveTags = parcel.createStringArrayList()!!,
        negativeTags = parcel.createStringArrayList()!!,
        rating = parcel.readInt(),
        ratingSource = RatingSource.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(checkId)
            writeLong(timestamp)
            writeString(cardNumber)
            writeString(marketAddress)
            writeStringList(positiveTags)
            writeStringList(negativeTags)
            writeInt(rating)
            // The enum is written by name rather than by ordinal, so reordering its constants does
            // not change how it reads back.
            writeString(ratingSource.name)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The rating field becomes the payload's score, and every other field keeps its name.
     */
    fun toDomain(): ReviewPayload =
        ReviewPayload(
            checkId = checkId,
            timestamp = timestamp,
            cardNumber = cardNumber,
            marketAddress = marketAddress,
            positiveTags = positiveTags,
            negativeTags = negativeTags,
            score = rating,
            ratingSource = ratingSource
        )

    companion object CREATOR : Parcelable.Creator<CheckRatingData> {
        override fun createFromParcel(parcel: Parcel): CheckRatingData = CheckRatingData(parcel)
        override fun newArray(size: Int): Array<CheckRatingData?> = arrayOfNulls(size)
    }
}
