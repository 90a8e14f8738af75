/*
 * Holds the display state of the lottery prize screen. It is Parcelable so that LotteryStore can
 * save it through the state keeper and restore it later. Equality and hashing use all five fields.
 */
package app.promotion.lottery3

import android.os.Parcel
import android.os.Parcelable

class LotteryBenefitState(
    val description: String,
    val imageUrl: String?,
    val title: String,
    val isVoucher: Boolean,
    val playGameIsAvailable: Boolean
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LotteryBenefitState) return false

        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (isVoucher != other.isVoucher) return false
        if (playGameIsAvailable != other.playGameIsAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        // A null imageUrl adds 0, so two states that differ only in imageUrl being null produce
        // the same hash.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (if (isVoucher) 1 else 0)
        result = 31 * result + (if (playGameIsAvailable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LanreNoBenefitState(description=$description, imageUrl=$imageUrl, title=$title, isVoucher=$isVoucher, playGameIsAvailable=$playGameIsAvailable)"
    }

    /**
     * The write order here must match the read order in createFromParcel: description, imageUrl,
     * title, then two ints. Swapping either side silently mixes up the fields. Each boolean is
     * written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(description)
        writeString(imageUrl)
        writeString(title)
        writeInt((if (isVoucher) 1 else 0))
        writeInt((if (playGameIsAvailable) 1 else 0))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LotteryBenefitState> = LotteryBenefitStateCreator()
    }

    class LotteryBenefitStateCreator : Parcelable.Creator<LotteryBenefitState> {
        /**
         * description and title must be present, so a null read for either throws at !!. imageUrl
         * alone may be null. Any nonzero int reads back as true.
         */
        override fun createFromParcel(source: Parcel): LotteryBenefitState = source.run {
            LotteryBenefitState(
                readString()!!,
                readString(),
                readString()!!,
                readInt() != 0,
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LotteryBenefitState?> = arrayOfNulls(size)

    }
}
