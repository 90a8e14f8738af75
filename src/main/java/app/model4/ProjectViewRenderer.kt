/*
 * A project list item whose parcel form is id, title, a 1/0 market flag, then the exclusion set as
 * a count followed by its ints.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable

data class ProjectViewRenderer(
	override val id: Int,
	override val title: String,
	val hasMarket: Boolean,
	val excludeForFeedTypes: Set<Int>,
) : Item {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		dest.writeInt(if (hasMarket) 1 else 0)

		// The count goes first so the reader knows how many ints follow: a set {3, 7} writes 2, 3,
		// 7.
		dest.writeInt(excludeForFeedTypes.size)
		for(exclude in excludeForFeedTypes) {
			dest.writeInt(exclude)
		}
	}

	class ProjectCreator : Parcelable.Creator<ProjectViewRenderer> {
		override fun createFromParcel(source: Parcel): ProjectViewRenderer {
			val id = source.readInt()
			val title = source.readString()
			val hasMarket = source.readInt() != 0
			val size = source.readInt()
			// LinkedHashSet keeps the written order and is sized up front from the count.
			val excludeForFeedTypes = LinkedHashSet<Int>(size)
			repeat(size) {
				excludeForFeedTypes.add(source.readInt())
			}
			return ProjectViewRenderer(
				id = id,
				title = title!!,
				hasMarket = hasMarket,
				excludeForFeedTypes = excludeForFeedTypes
			)
		}

		override fun newArray(size: Int): Array<ProjectViewRenderer?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<ProjectViewRenderer> = ProjectCreator()
	}
}
