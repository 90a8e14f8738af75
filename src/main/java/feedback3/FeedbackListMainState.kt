/*
 * Holds the feedback list screen state and writes it to and reads it from an Android Parcel by
 * hand, so it can be saved and restored. writeToParcel and createFromParcel must keep the same
 * field order: the list presence flag, size and items, then the nested request state, the page,
 * the last-page flag, and the pending-id flag and value. Booleans are stored as 1 or 0, and each
 * nullable value is preceded by an int that says whether it is present.
 */
package feedback3

import android.os.Parcel
import android.os.Parcelable
import feedback.FeedbackItem

data class FeedbackListMainState(
    /**
     * Список фидбеков.
     */
    val list: List<FeedbackItem>? = null,

    /**
     * Состояние запроса фидбеков.
     */
    val requestFeedbackState: RequestFeedbackState = RequestFeedbackState(),

    /**
     * Текущая страница.
     */
    val currentPage: Int = 0,

    /**
     * Признак того, что уже не получится загрузить новые страницы.
     */
    val isLastPage: Boolean = false,

    /**
     * ID отложенной детали.
     */
    val pendingDetailId: Int? = null,
) : Parcelable {

    data class RequestFeedbackState(
        val isLoad: Boolean = false,
        val isSuccess: Boolean = false,
        val isFailure: Boolean = false
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each flag takes one int; the creator treats any nonzero value as true.
            parcel.writeInt(if (isLoad) 1 else 0)
            parcel.writeInt(if (isSuccess) 1 else 0)
            parcel.writeInt(if (isFailure) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<RequestFeedbackState> {
            /**
             * Reads the three flags in exactly the order writeToParcel wrote them.
             */
            override fun createFromParcel(parcel: Parcel) = RequestFeedbackState(
                isLoad = parcel.readInt() != 0,
                isSuccess = parcel.readInt() != 0,
                isFailure = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RequestFeedbackState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 means a null list; 1 is followed by the size and then the items, so an empty
        // list comes back empty, not null.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
        // The nested state is written inline, with no class header, so createFromParcel must read
        // it back directly through RequestFeedbackState.CREATOR.
        requestFeedbackState.writeToParcel(parcel, flags)
        parcel.writeInt(currentPage)
        parcel.writeInt(if (isLastPage) 1 else 0)
        // A presence flag is written before the id: null gives [0], and 42 gives [1, 42].
        if (pendingDetailId != null) {
            parcel.writeInt(1)
            parcel.writeInt(pendingDetailId)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedbackListMainState> {
        override fun createFromParcel(parcel: Parcel): FeedbackListMainState {
            // Each item is read with FeedbackItem.CREATOR; if it reads more or fewer ints than the
            // item wrote, every later field shifts.
            val items = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val itemsList = ArrayList<FeedbackItem>(count)
                for (i in 0 until count) {
                    itemsList.add(FeedbackItem.CREATOR.createFromParcel(parcel))
                }
                itemsList
            }
            val requestFeedbackState = RequestFeedbackState.CREATOR.createFromParcel(parcel)
            val currentPage = parcel.readInt()
            val isLastPage = parcel.readInt() != 0
            // The second readInt runs only when the flag is nonzero, matching writeToParcel.
            val pendingDetailId = if (parcel.readInt() != 0) parcel.readInt() else null
            return FeedbackListMainState(
                list = items,
                requestFeedbackState = requestFeedbackState,
                currentPage = currentPage,
                isLastPage = isLastPage,
                pendingDetailId = pendingDetailId
            )
        }

        override fun newArray(size: Int): Array<FeedbackListMainState?> = arrayOfNulls(size)
    }
}
