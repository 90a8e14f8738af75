/*
 * Holds the screen state for a card's promotion attempts and flattens it into an Android Parcel so
 * it can be restored later. The outer writeToParcel writes each field in a fixed order, and
 * PromotionDetailsAttemptsStateCreator reads them back in that same order. Nested DateFilter,
 * NoData and RequestState values are handed to their own writers and creators. Each nullable list
 * or object is preceded by a 0/1 presence int, so the writer and the reader must always change
 * together.
 */
package app.cardselection

import android.os.Parcel
import android.os.Parcelable
import ui.chance.ChanceViewRenderer

data class PromotionDetailsAttemptsState(
    val card: String,
    val date: DateFilter = DateFilter(),
    val dataList: List<ChanceViewRenderer>? = null,
    val filteredList: List<ChanceViewRenderer>? = null,
    val info: String?,
    val noData: NoData? = null,
    val requestState: RequestState = RequestState()
) : Parcelable {

    /**
     * Last four characters of card. For example, "4111222233334444" gives "4444", and a card
     * shorter than four characters is returned whole.
     */
    val cardSuffix: String
        get() = card.takeLast(4)

    data class NoData(val info: String, val image: String) : Parcelable {

        // Reads info and then image, in the order writeToParcel writes them; the !! holds because
        // both fields are non-null when written.
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(info)
            parcel.writeString(image)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoData> = NoDataCreator()
        }

        class NoDataCreator : Parcelable.Creator<NoData> {
            override fun createFromParcel(parcel: Parcel) = NoData(parcel)

            override fun newArray(size: Int) = arrayOfNulls<NoData>(size)
        }
    }

    data class RequestState(
        val isLoading: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false
    ) : Parcelable {

        /**
         * Each flag arrives as an int, and any non-zero value reads as true. This matches the 1/0
         * values written below in the same order: loading, failure, success.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeInt(if (isFailure) 1 else 0)
            parcel.writeInt(if (isSuccess) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RequestState> = RequestStateCreator()
        }

        class RequestStateCreator : Parcelable.Creator<RequestState> {
            override fun createFromParcel(parcel: Parcel) = RequestState(parcel)

            override fun newArray(size: Int) = arrayOfNulls<RequestState>(size)
        }
    }

    /**
     * Both fields default to null, so a DateFilter() with no title and a pair of nulls is the
     * starting value used by the outer state.
     */
    data class DateFilter(
        val title: String? = null,
        val filter: Pair<Long?, Long?> = null to null
    ) : Parcelable {

        /**
         * The cast assumes that what follows title is the pair written by writeSerializable.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readSerializable() as Pair<Long?, Long?>
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeSerializable(filter)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DateFilter> = DateFilterCreator()
        }

        class DateFilterCreator : Parcelable.Creator<DateFilter> {
            override fun createFromParcel(parcel: Parcel) = DateFilter(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DateFilter>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(card)
        // Nested objects are written inline rather than through writeParcelable, so no class name
        // is stored. The reader must call DateFilter.CREATOR at exactly this point in the stream.
        date.writeToParcel(parcel, flags)
        // A 0 marks a null list and a 1 a present one, so an empty list (1 then size 0) stays
        // distinct from null (a single 0).
        if (dataList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val list = dataList
            // The size goes before the items so the reader knows how many ChanceViewRenderer entries to
            // read; two items write 1, 2, then each item.
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        if (filteredList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val list = filteredList
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        // info may be null; Parcel.writeString accepts null, and readString returns it as null on
        // the way back.
        parcel.writeString(info)
        if (noData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            noData.writeToParcel(parcel, flags)
        }
        requestState.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionDetailsAttemptsState> = PromotionDetailsAttemptsStateCreator()
    }

    class PromotionDetailsAttemptsStateCreator : Parcelable.Creator<PromotionDetailsAttemptsState> {
        override fun createFromParcel(parcel: Parcel): PromotionDetailsAttemptsState {
            // card is non-null in the state, so the !! relies on writeToParcel having written a
            // real string first.
            val card = parcel.readString()!!
            val date = DateFilter.CREATOR.createFromParcel(parcel)
            // Each read mirrors one write in writeToParcel. Skipping or reordering a read shifts
            // every field that follows and corrupts the rest of the state.
            val dataList = if (parcel.readInt() == 0) {
                null
            } else {
                val listSize = parcel.readInt()
                // Preallocates listSize slots, then reads exactly that many renderers in their
                // written order.
                ArrayList<ChanceViewRenderer>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(ChanceViewRenderer.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val filteredList = if (parcel.readInt() == 0) {
                null
            } else {
                val listSize = parcel.readInt()
                ArrayList<ChanceViewRenderer>(listSize).apply {
                    for (i in 0 until listSize) {
                        add(ChanceViewRenderer.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val info = parcel.readString()
            val noData = if (parcel.readInt() == 0) {
                null
            } else {
                NoData.CREATOR.createFromParcel(parcel)
            }
            // RequestState is read last because it is written last.
            val requestState = RequestState.CREATOR.createFromParcel(parcel)

            return PromotionDetailsAttemptsState(card, date, dataList, filteredList, info, noData, requestState)
        }

        override fun newArray(size: Int) = arrayOfNulls<PromotionDetailsAttemptsState>(size)
    }
}
