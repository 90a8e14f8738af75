/*
 * Holds the card history screen's state (card number, page, date filter and grouped list) and
 * writes it to an Android Parcel so it can be saved and rebuilt. Each nested type writes its own
 * fields and has a creator that reads them back in the same order. The outer creator chains those
 * reads in the field order of writeToParcel. Booleans and null flags travel as ints, and any
 * nonzero value reads as true.
 */
package app.card.state

import android.os.Parcel
import android.os.Parcelable
import app.model.HeaderViewRenderer

data class AltaNoListState(
    val cardNumber: String,
    val currentPage: Int = 0,
    val dateTitle: DateTitle = DateTitle(),
    val from: Long? = null,
    val list: ListState = ListState(),
    val requestHistoryState: RequestHistoryState = RequestHistoryState(isLoading = true),
    val to: Long? = null,
) : Parcelable {

    /**
     * Takes the last four characters, so "1234567890" gives "7890", and a shorter number is
     * returned whole.
     */
    val lastFourDigits: String
        get() = cardNumber.takeLast(4)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in AltaNoListStateCreator exactly, because
     * the parcel has no field names. A null Long is written as a 0 flag alone, and a non-null one
     * as 1 followed by the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cardNumber)
            writeInt(currentPage)
            dateTitle.writeToParcel(parcel, flags)
            // For example, from = 5 writes 1 and then 5, while null writes only 0. The creator
            // reads the flag first to decide whether a long follows.
            if(from == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(from)
            }
            list.writeToParcel(parcel, flags)
            requestHistoryState.writeToParcel(parcel, flags)
            if(to == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(to)
            }
        }
    }

    /**
     * Holds the texts for the date filter. A null text survives the round trip because writeString
     * and readString keep null.
     */
    data class DateTitle(
        val text: String? = null,
        val rangeDateText: String? = null,
        val filterIsEnabled: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(text)
                writeString(rangeDateText)
                writeInt(if (filterIsEnabled) 1 else 0)
            }
        }

        class DateTitleCreator : Parcelable.Creator<DateTitle> {
            override fun createFromParcel(parcel: Parcel): DateTitle {
                return DateTitle(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DateTitle?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<DateTitle> = DateTitleCreator()
        }
    }

    /**
     * Groups list items under header renderers, with isLastPage marking that the final page has
     * been loaded.
     */
    data class ListState(
        val items: Map<HeaderViewRenderer, List<Parcelable>> = emptyMap(),
        val isLastPage: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // The layout is the entry count, then for each entry its key, child count and
                // children, then the last-page flag. Two headers with 3 and 0 children write 2,
                // key, 3, three items, key, 0, flag.
                writeInt(items.size)
                for(entry in items) {
                    entry.key.writeToParcel(parcel, flags)
                    val children = entry.value
                    writeInt(children.size)
                    for(child in children) {
                        // writeParcelable also stores each child's class name, so items of mixed
                        // types can be read back.
                        writeParcelable(child, flags)
                    }
                }
                writeInt(if (isLastPage) 1 else 0)
            }
        }

        class ListStateCreator : Parcelable.Creator<ListState> {
            override fun createFromParcel(parcel: Parcel): ListState {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written, so header order
                // survives the round trip.
                val items = LinkedHashMap<HeaderViewRenderer, List<Parcelable>>(size)
                for(i in 0 until size) {
                    val key = HeaderViewRenderer.CREATOR.createFromParcel(parcel)
                    val childCount = parcel.readInt()
                    val children = ArrayList<Parcelable?>(childCount)
                    for(j in 0 until childCount) {
                        // Child classes are resolved with this class's loader. readParcelable
                        // returns a nullable value, which is why the list is nullable and cast
                        // below.
                        children.add(parcel.readParcelable(ListState::class.java.classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    items[key] = children as List<Parcelable>
                }
                return ListState(items, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ListState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ListState> = ListStateCreator()
        }
    }

    /**
     * Holds three independent flags, written and read in the order loading, failure, success.
     */
    data class RequestHistoryState(
        val isLoading: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(if (isLoading) 1 else 0)
                writeInt(if (isFailure) 1 else 0)
                writeInt(if (isSuccess) 1 else 0)
            }
        }

        class RequestHistoryStateCreator : Parcelable.Creator<RequestHistoryState> {
            override fun createFromParcel(parcel: Parcel): RequestHistoryState {
                return RequestHistoryState(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<RequestHistoryState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<RequestHistoryState> = RequestHistoryStateCreator()
        }
    }

    class AltaNoListStateCreator : Parcelable.Creator<AltaNoListState> {
        override fun createFromParcel(parcel: Parcel): AltaNoListState {
            return AltaNoListState(
                parcel.readString()!!,
                parcel.readInt(),
                DateTitle.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                ListState.CREATOR.createFromParcel(parcel),
                RequestHistoryState.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<AltaNoListState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AltaNoListState> = AltaNoListStateCreator()
    }
}
