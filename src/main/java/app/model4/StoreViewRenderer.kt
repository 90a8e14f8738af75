/*
 * A store entry, a plain Parcelable rather than an Item, linked to a project by projectId.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable

data class StoreViewRenderer(
	val id: Int,
	val projectId: Int,
	val title: String
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeInt(projectId)
		dest.writeString(title)
	}

	class StoreCreator : Parcelable.Creator<StoreViewRenderer> {
		/**
		 * Reads id, projectId and title in the order writeToParcel wrote them; a null title throws
		 * at the !! check.
		 */
		override fun createFromParcel(source: Parcel): StoreViewRenderer {
			return StoreViewRenderer(
				id = source.readInt(),
				projectId = source.readInt(),
				title = source.readString()!!,
			)
		}

		override fun newArray(size: Int): Array<StoreViewRenderer?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<StoreViewRenderer> = StoreCreator()
	}

}
