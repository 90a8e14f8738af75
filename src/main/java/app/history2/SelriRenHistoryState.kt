/*
 * Holds the history screen state and writes it to and reads it from an Android Parcel by hand.
 * Each nested class has its own writeToParcel and CREATOR, and the outer writer calls them in
 * field order. A Parcel stores values without names, so every reader must read the same types in
 * exactly the order they were written. Nullable Longs are stored as a 0 or 1 presence int,
 * followed by the value only when it is present.
 */
package app.history2

import android.os.Parcel
import android.os.Parcelable
import evtedor.HeaderViewRenderer
import evtedor.TransactionViewRenderer

/**
 * Only phoneNumber is required, and a fresh state starts with loading set and with empty list and
 * date fields.
 */
data class SelriRenHistoryState(
    val phoneNumber: String,
    val debit: String? = null,
    val currentPage: Int = 0,
    val dateTitle: DateTitle = DateTitle(),
    val from: Long? = null,
    val to: Long? = null,
    val list: ListState = ListState(),
    val requestHistoryState: RequestHistoryState = RequestHistoryState(isLoading = true)
) : Parcelable {
    data class ListState(
        val items: Map<HeaderViewRenderer, List<TransactionViewRenderer>> = emptyMap(),
        val isLastPage: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The layout is the entry count, then for each entry the header, the transaction count and
         * each transaction, then the last-page flag. For example, one header with two transactions
         * writes 1, the header, 2, both transactions, and then the flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(items.size)
            items.forEach {
                it.key.writeToParcel(out, flags)
                with(out) {
                    writeInt(it.value.size)
                    it.value.forEach { item -> item.writeToParcel(out, flags) }
                }
            }
            // Booleans are stored as the int 1 or 0 and are read back as true for any nonzero
            // value.
            out.writeInt(if (isLastPage) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListState> = object : Parcelable.Creator<ListState> {

                override fun newArray(size: Int): Array<ListState?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): ListState =
                    with(parcel) {
                        val size = readInt()
                        // mutableMapOf keeps insertion order, so the entries come back in the
                        // order they were written.
                        val map = mutableMapOf<HeaderViewRenderer, List<TransactionViewRenderer>>()
                        repeat(size) {
                            // Keys are written without a type tag, so they must be read with
                            // HeaderViewRenderer's own CREATOR.
                            val key = HeaderViewRenderer.CREATOR.createFromParcel(parcel)
                            val listSize = readInt()
                            val list = arrayListOf<TransactionViewRenderer>()
                            repeat(listSize) {
                                val tvr = TransactionViewRenderer.CREATOR.createFromParcel(parcel)
                                list.add(tvr)
                            }
                            map[key] = list
                        }
                        // This is read only after every entry has been read, matching where the
                        // flag was written.
                        val isLastPage = readInt() != 0

                        ListState(map, isLastPage)
                    }
            }
        }
    }

    data class RequestHistoryState(
        val isLoading: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(if (isLoading) 1 else 0)
                writeInt(if (isFailure) 1 else 0)
                writeInt(if (isSuccess) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RequestHistoryState> =
                object : Parcelable.Creator<RequestHistoryState> {

                    override fun newArray(size: Int): Array<RequestHistoryState?> = arrayOfNulls(size)

                    // Kotlin evaluates arguments left to right, so the three reads fill loading,
                    // failure and success in the order they were written.
                    override fun createFromParcel(parcel: Parcel): RequestHistoryState {
                        return with(parcel) {
                            RequestHistoryState(
                                readInt() != 0,
                                readInt() != 0,
                                readInt() != 0
                            )
                        }
                    }
                }
        }
    }

    data class DateTitle(
        val text: String? = null,
        val rangeDateText: String? = null,
        val filterIsEnabled: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null, and readString returns that null on the read side.
            parcel.writeString(text)
            parcel.writeString(rangeDateText)
            parcel.writeInt(if (filterIsEnabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DateTitle> = object : Parcelable.Creator<DateTitle> {

                override fun newArray(size: Int): Array<DateTitle?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): DateTitle {
                    return DateTitle(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                    )
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(phoneNumber)
            writeString(debit)
            writeInt(currentPage)
            dateTitle.writeToParcel(out, flags)
            // A null from writes only 0, and from = 5 writes 1 and then 5L, so the reader checks
            // the flag before reading a Long.
            if (from == null) writeInt(0) else {
                writeInt(1)
                writeLong(from)
            }
            if (to == null) writeInt(0) else {
                writeInt(1)
                writeLong(to)
            }
            // The list and the request status come last, so their CREATORs must also be called
            // last and in this order.
            list.writeToParcel(out, flags)
            requestHistoryState.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelriRenHistoryState> = object : Parcelable.Creator<SelriRenHistoryState> {

            override fun newArray(size: Int): Array<SelriRenHistoryState?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): SelriRenHistoryState {
                // The arguments are read left to right in the same order as writeToParcel.
                // readString()!! throws if phoneNumber comes back null, which cannot happen for a
                // value written from a non-null String.
                return with(parcel) {
                    SelriRenHistoryState(
                        readString()!!,
                        readString(),
                        readInt(),
                        DateTitle.CREATOR.createFromParcel(parcel),
                        if (readInt() == 0) null else readLong(),
                        if (readInt() == 0) null else readLong(),
                        ListState.CREATOR.createFromParcel(parcel),
                        RequestHistoryState.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        }
    }
}
