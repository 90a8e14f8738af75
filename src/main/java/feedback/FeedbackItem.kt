/*
 * Holds one feedback message with its optional answer and image lists, and makes it Parcelable by
 * hand. writeToParcel writes the fields in declaration order, and FeedbackItemCreator reads them
 * back in that same order to rebuild the item.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable

data class FeedbackItem(val id: Int, val message: String?, val date: String, val isRead: Boolean, val messageImages: MutableList<String>?, val answerImages: MutableList<String>?, val answer: String?, val answerDate: String?) :
    Parcelable {
    override fun toString(): String {
        return "FeedbackViewRenderer(id=$id, message=$message, date=$date, isRead=$isRead, messageImages=$messageImages, answerImages=$answerImages, answer=$answer, answerDate=$answerDate)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(message)
        out.writeString(date)
        // The Boolean goes into the parcel as an Int, 1 for true and 0 for false; reading treats
        // any non-zero value as true.
        out.writeInt(if (isRead) 1 else 0)
        out.writeStringList(messageImages)
        out.writeStringList(answerImages)
        out.writeString(answer)
        out.writeString(answerDate)
    }

    class FeedbackItemCreator : Parcelable.Creator<FeedbackItem> {
        /**
         * Reads must match the write order exactly, and date is asserted non-null, so a parcel
         * holding null in that slot throws.
         */
        override fun createFromParcel(`in`: Parcel): FeedbackItem = FeedbackItem(`in`.readInt(), `in`.readString(), `in`.readString()!!, `in`.readInt() != 0, `in`.createStringArrayList(), `in`.createStringArrayList(), `in`.readString(), `in`.readString())

        override fun newArray(size: Int): Array<FeedbackItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackItem> = FeedbackItemCreator()
    }
}
