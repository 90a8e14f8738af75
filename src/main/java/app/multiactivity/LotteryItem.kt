/*
 * Bundles a lottery screen's texts, chance count, optional card number and list of lottery card
 * entries, and moves them through a Parcel. writeToParcel and createFromParcel mirror each other
 * field for field, and nested entries are delegated to LotteryCardItemViewRenderer. vouchers is
 * the one property outside this mirrored order.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable
import voucher9.VoucherBanner

data class LotteryItem(
    val cardNumber: String?,
    val chances: Int,
    val attemptsTitle: String,
    val attemptsDescription: String,
    val infoTitle: String,
    val infoDescription: String,
    val description: String,
    val items: List<LotteryCardItemViewRenderer>,
    val vouchers: List<VoucherBanner> = emptyList()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LotteryItem> {
        override fun createFromParcel(parcel: Parcel): LotteryItem {
            // Reading must follow the write order exactly. Only cardNumber may come back null; the
            // five text fields are asserted non-null.
            return LotteryItem(
                cardNumber = parcel.readString(),
                chances = parcel.readInt(),
                attemptsTitle = parcel.readString()!!,
                attemptsDescription = parcel.readString()!!,
                infoTitle = parcel.readString()!!,
                infoDescription = parcel.readString()!!,
                description = parcel.readString()!!,
                items = ArrayList<LotteryCardItemViewRenderer>().apply {
                    // The Int read here is the size written just before the entries. For example,
                    // 2 means exactly two LotteryCardItemViewRenderer records follow.
                    repeat(parcel.readInt()) {
                        add(LotteryCardItemViewRenderer.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LotteryItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // vouchers are not parceled; a restored instance gets the default empty list
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so a missing card number round-trips as null.
        out.writeString(cardNumber)
        out.writeInt(chances)
        out.writeString(attemptsTitle)
        out.writeString(attemptsDescription)
        out.writeString(infoTitle)
        out.writeString(infoDescription)
        out.writeString(description)
        // The size must precede the entries so the reader knows how many nested records to consume
        // before the parcel ends or other data begins.
        out.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(out, flags)
        }
    }
}
