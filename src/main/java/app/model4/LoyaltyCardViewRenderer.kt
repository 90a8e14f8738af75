/*
 * A loyalty card list item that parcels its fields in a fixed order, which LoyaltyCardCreator must
 * read back in exactly the same order.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardBackground

data class LoyaltyCardViewRenderer(
	override val id: Int,
	override val title: String,
	val cardPan: String,
	val maskedCardNumber: String,
	val balance: String,
	val balanceEnabled: Boolean,
	val isMain: Boolean,
	val isActive: Boolean,
	val background: CardBackground
) : Item {
	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		dest.writeString(cardPan)
		dest.writeString(maskedCardNumber)
		dest.writeString(balance)
		// Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
		dest.writeInt(if (balanceEnabled) 1 else 0)
		dest.writeInt(if (isMain) 1 else 0)
		dest.writeInt(if (isActive) 1 else 0)
		// The background travels as its enum constant name; valueOf on read throws
		// IllegalArgumentException if no constant has that name.
		dest.writeString(background.name)
	}

	class LoyaltyCardCreator : Parcelable.Creator<LoyaltyCardViewRenderer> {

		override fun createFromParcel(source: Parcel): LoyaltyCardViewRenderer {
			return LoyaltyCardViewRenderer(
				id = source.readInt(),
				title = source.readString()!!,
				cardPan = source.readString()!!,
				maskedCardNumber = source.readString()!!,
				balance = source.readString()!!,
				balanceEnabled = source.readInt() != 0,
				isMain = source.readInt() != 0,
				isActive = source.readInt() != 0,
				background = CardBackground.valueOf(source.readString()!!)
			)
		}

		override fun newArray(size: Int): Array<LoyaltyCardViewRenderer?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<LoyaltyCardViewRenderer> = LoyaltyCardCreator()
	}
}
