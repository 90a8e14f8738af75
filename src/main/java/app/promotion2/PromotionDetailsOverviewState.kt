/*
 * Holds the full UI state of the promotion details overview and writes it to, and reads it back
 * from, an Android Parcel. writeToParcel emits the fields in a fixed order, and
 * PromotionDetailsOverviewStateCreator reads them back in that same order. Each nullable nested
 * object is preceded by an int presence flag, and each list also by its size. The nested
 * DetailsRequestState uses the same pattern for its four request flags and is written inline near
 * the end.
 */
package app.promotion2

import android.os.Parcel
import android.os.Parcelable
import app.multiactivity.CardItems
import app.multiactivity.LotteryItem
import app.multiactivity.MultiActivityRenderer
import app.multiactivity.MultiActivityVoucher
import app.multiactivity.PromotionTerms

/**
 * Every property has a default, so PromotionDetailsOverviewState() is a complete empty state that
 * can be used when nothing was restored.
 */
data class PromotionDetailsOverviewState(
    val screenScrollPos: Int = 0,
    val id: Int = 0,
    val header: String? = null,
    val title: String? = null,
    val description: String? = null,
    val backgroundColor: String? = null,
    val primaryTextColor: String? = null,
    val secondaryTextColor: String? = null,
    val hintTextColor: String? = null,
    val foregroundColor: String? = null,
    val cardItems: CardItems? = null,
    val cardsSelectable: Boolean = false,
    val terms: PromotionTerms? = null,
    val lottery: LotteryItem? = null,
    val lotteryCardScrollPosition : Int = 0,
    val multiActivity: MultiActivityRenderer? = null,
    val prizeShell: List<MultiActivityVoucher>? = null,
    val vouchers: List<Parcelable?>? = null,
    val requestState: DetailsRequestState = DetailsRequestState(),
    val isInitialized: Boolean = false,
    val isUrlExternal: Boolean = false,
) : Parcelable {

    /**
     * Returns 0 because the contents carry no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is a contract with createFromParcel: adding or reordering a field on one
     * side only shifts every later read and yields wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(screenScrollPos)
            writeInt(id)
            writeString(header)
            writeString(title)
            writeString(description)

            writeString(backgroundColor)
            writeString(primaryTextColor)
            writeString(secondaryTextColor)
            writeString(hintTextColor)
            writeString(foregroundColor)

            // Presence marker: 0 means null, and 1 means the object's own fields follow; the
            // reader checks this int before calling CardItems.CREATOR.
            if (cardItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cardItems.writeToParcel(this, flags)
            }

            // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (cardsSelectable) 1 else 0)

            if (terms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                terms.writeToParcel(this, flags)
            }

            if (lottery == null) {
                writeInt(0)
            } else {
                writeInt(1)
                lottery.writeToParcel(this, flags)
            }

            writeInt(lotteryCardScrollPosition)

            if (multiActivity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                multiActivity.writeToParcel(this, flags)
            }


            // A non-null list is written as 1, then its size, then each voucher's fields with no
            // per-element class info. For example, two vouchers give 1, 2, A, B. An empty list
            // gives 1, 0 and reads back as an empty list, not null.
            if (prizeShell == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(prizeShell.size)
                prizeShell.forEach { voucher -> voucher.writeToParcel(this, flags) }
            }


            if (vouchers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(vouchers.size)
                // writeParcelable records each element's class name before its data and also
                // accepts null elements, so mixed types and nulls round-trip, provided the reader
                // can load those classes.
                vouchers.forEach { voucher -> writeParcelable(voucher, flags) }
            }

            // requestState is non-null, so it is written with no presence marker, directly as its
            // four flags.
            requestState.writeToParcel(this, flags)

            writeInt(if (isInitialized) 1 else 0)
            writeInt(if (isUrlExternal) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionDetailsOverviewState> =
            PromotionDetailsOverviewStateCreator()
    }

    class PromotionDetailsOverviewStateCreator : Parcelable.Creator<PromotionDetailsOverviewState> {

        /**
         * Named arguments are evaluated in source order, so each readInt or readString consumes
         * the next value exactly as writeToParcel laid it out.
         */
        override fun createFromParcel(parcel: Parcel): PromotionDetailsOverviewState =
            PromotionDetailsOverviewState(
                screenScrollPos = parcel.readInt(),
                id = parcel.readInt(),
                header = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                backgroundColor = parcel.readString(),
                primaryTextColor = parcel.readString(),
                secondaryTextColor = parcel.readString(),
                hintTextColor = parcel.readString(),
                foregroundColor = parcel.readString(),
                cardItems = if (parcel.readInt() == 0) null else CardItems.CREATOR.createFromParcel(
                    parcel
                ),
                cardsSelectable = parcel.readInt() != 0,
                terms = if (parcel.readInt() == 0) null else PromotionTerms.CREATOR.createFromParcel(
                    parcel
                ),
                lottery = if (parcel.readInt() == 0) null else LotteryItem.CREATOR.createFromParcel(
                    parcel
                ),
                lotteryCardScrollPosition = parcel.readInt(),
                multiActivity = if (parcel.readInt() == 0) null else MultiActivityRenderer.CREATOR.createFromParcel(
                    parcel
                ),
                prizeShell = if (parcel.readInt() == 0) null else {
                    // The size is read right after the presence flag, and List(size) calls the
                    // creator once per element, in order.
                    val size = parcel.readInt()
                    List(size) { MultiActivityVoucher.CREATOR.createFromParcel(parcel) }
                },

                vouchers = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    List(size) {
                        // Recorded class names are resolved with this class's loader, so every
                        // element type must be loadable by it.
                        parcel.readParcelable<Parcelable>(
                            PromotionDetailsOverviewState::class.java.classLoader
                        )
                    }
                },
                requestState = DetailsRequestState.CREATOR.createFromParcel(parcel),
                isInitialized = parcel.readInt() != 0,
                isUrlExternal = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<PromotionDetailsOverviewState?> =
            arrayOfNulls(size)
    }

    /**
     * Four independent flags describing the details request; nothing here keeps them mutually
     * exclusive, so several can be true at once.
     */
    data class DetailsRequestState(
        val forceLoading: Boolean = false,
        val isLoad: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Written in declaration order, which RequestStateCreator mirrors.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(if (forceLoading) 1 else 0)
                writeInt(if (isLoad) 1 else 0)
                writeInt(if (isFailure) 1 else 0)
                writeInt(if (isSuccess) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DetailsRequestState> = RequestStateCreator()
        }

        class RequestStateCreator : Parcelable.Creator<DetailsRequestState> {

            override fun createFromParcel(parcel: Parcel): DetailsRequestState =
                DetailsRequestState(
                    forceLoading = parcel.readInt() != 0,
                    isLoad = parcel.readInt() != 0,
                    isFailure = parcel.readInt() != 0,
                    isSuccess = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<DetailsRequestState?> = arrayOfNulls(size)
        }
    }
}
