/*
 * A feed-type list item that Android can parcel: writeToParcel writes id, title and behavior in
 * that order, and FeedTypeCreator reads them back in the same order, so both sides must change
 * together.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable

data class FeedTypeViewRenderer(
	override val id: Int,
	override val title: String,
	val behavior: String?
) : Item {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		dest.writeString(behavior)
	}

	class FeedTypeCreator : Parcelable.Creator<FeedTypeViewRenderer> {
		/**
		 * Title is read with !!, so a null there throws; behavior stays nullable.
		 */
		override fun createFromParcel(source: Parcel): FeedTypeViewRenderer = FeedTypeViewRenderer(
			id = source.readInt(),
			title = source.readString()!!,
			behavior = source.readString()
		)

		override fun newArray(size: Int): Array<FeedTypeViewRenderer?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<FeedTypeViewRenderer> = FeedTypeCreator()
	}
}
