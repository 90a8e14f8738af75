/*
 * Holds the review screen's state: order details, the star rank with its badges, options, feedback
 * text, feedback request flags, and the negative and positive badge lists. It writes and reads
 * this state through Android Parcel. Each nested type parcels its own fields. The outer
 * writeToParcel calls them in a fixed order, and createFromParcel must read them back in exactly
 * that order, because a Parcel carries no field names. Every badge list is written as a count
 * followed by its items.
 */
package app.review2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.badges.Badge
import strings.OtpStrings

data class StoreRankState(
    val orderInfo: OrderInfo = OrderInfo(),
    val rank: Rank = Rank(),
    val options: List<String> = emptyList(),
    val feedback: String? = null,
    val feedbackState: FeedbackRequestState = FeedbackRequestState(),
    val negativeOptions: List<Badge> = emptyList(),
    val positiveOptions: List<Badge> = emptyList()
) : Parcelable {

    /**
     * Any nonzero star count counts as ranked, and zero means not rated.
     */
    val isRanked get() = rank.hasStars

    /**
     * The write order here is the wire format: orderInfo, rank, options, feedback, feedbackState,
     * then each badge list. Adding or reordering a field needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        orderInfo.writeToParcel(parcel, flags)
        rank.writeToParcel(parcel, flags)
        parcel.writeStringList(options)
        parcel.writeString(feedback)
        feedbackState.writeToParcel(parcel, flags)
        // These lists use writeParcelable, which writes the class name before the data. Rank
        // writes its badges without a class name, so the two formats cannot be mixed.
        parcel.writeInt(negativeOptions.size)
        for (option in negativeOptions) {
            parcel.writeParcelable(option, flags)
        }
        parcel.writeInt(positiveOptions.size)
        for (option in positiveOptions) {
            parcel.writeParcelable(option, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreRankState> {
        override fun createFromParcel(parcel: Parcel): StoreRankState {
            val orderInfo = OrderInfo.CREATOR.createFromParcel(parcel)
            val rank = Rank.CREATOR.createFromParcel(parcel)
            // options is non-null when written, so a list is always present at this position.
            val options = parcel.createStringArrayList()!!
            val feedback = parcel.readString()
            val feedbackState = FeedbackRequestState.CREATOR.createFromParcel(parcel)
            val negativeCount = parcel.readInt()
            // Reading exactly negativeCount entries leaves the read position at the positive count
            // that follows.
            val negativeOptions = ArrayList<Badge>(negativeCount)
            repeat(negativeCount) {
                // readParcelable needs a class loader that can resolve Badge, and the one that
                // loaded StoreRankState is passed in.
                negativeOptions.add(parcel.readParcelable<Badge>(StoreRankState::class.java.classLoader)!!)
            }
            val positiveCount = parcel.readInt()
            val positiveOptions = ArrayList<Badge>(positiveCount)
            repeat(positiveCount) {
                positiveOptions.add(parcel.readParcelable<Badge>(StoreRankState::class.java.classLoader)!!)
            }
            return StoreRankState(
                orderInfo,
                rank,
                options,
                feedback,
                feedbackState,
                negativeOptions,
                positiveOptions
            )
        }

        override fun newArray(size: Int): Array<StoreRankState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * All four fields default to empty strings and are written in declaration order. The parcel
     * constructor reads them back with !!, which holds because none of them can be null.
     */
    data class OrderInfo(
        val address: String = "",
        val cardNumber: String = "",
        val checkId: String = "",
        val visitDate: String = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(cardNumber)
            parcel.writeString(checkId)
            parcel.writeString(visitDate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OrderInfo> {
            override fun createFromParcel(parcel: Parcel): OrderInfo {
                return OrderInfo(parcel)
            }

            override fun newArray(size: Int): Array<OrderInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Rank(
        val numStars: Int = 0,
        val badges: List<Badge> = emptyList()
    ) : Parcelable {
    val hasStars get() = numStars != 0
    /**
     * Zero stars gives the not-rated label and more than three gives the positive label.
     * Everything else falls to the negative label: 3 stars gives negative, 4 gives positive.
     */
    val labelRes @StringRes get() = when {
        numStars == 0 -> OtpStrings.rankNotRated
        numStars > 3 -> OtpStrings.rankPositive
        else -> OtpStrings.rankNegative
    }

    // Badges are stored as a count followed by each badge's own parcel data
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        List(parcel.readInt()) { Badge.CREATOR.createFromParcel(parcel) }
        ) {
        }

    /**
     * This must mirror the parcel constructor: star count, badge count, then each badge's own data
     * with no class name, which is read back through Badge.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numStars)
        parcel.writeInt(badges.size)
        for (badge in badges) {
            badge.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rank> {
        override fun createFromParcel(parcel: Parcel): Rank {
            return Rank(parcel)
        }

        override fun newArray(size: Int): Array<Rank?> {
            return arrayOfNulls(size)
        }
    }

}

    /**
     * The three flags are independent fields. Each is written as 1 for true or 0 for false, and
     * any nonzero int reads back as true.
     */
    data class FeedbackRequestState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLoad) 1 else 0)
            parcel.writeInt(if (isSuccess) 1 else 0)
            parcel.writeInt(if (isFailure) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FeedbackRequestState> {
            override fun createFromParcel(parcel: Parcel): FeedbackRequestState {
                return FeedbackRequestState(parcel)
            }

            override fun newArray(size: Int): Array<FeedbackRequestState?> {
                return arrayOfNulls(size)
            }
        }

    }

}
