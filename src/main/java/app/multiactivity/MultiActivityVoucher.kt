/*
 * Carries a voucher's banner settings and per-card counts through a Parcel, rebuilt by
 * VoucherCreator. Two string-to-int maps are written as a count followed by key/value pairs. The
 * two banner image fields may be null. Every other string is read back with !!. Both methods must
 * keep the same field order.
 */
package app.multiactivity

import android.os.Parcel
import android.os.Parcelable

class MultiActivityVoucher(
    val voucherName: String,
    val title: String,
    val bannerTitle: String,
    val bannerDescription: String,
    val bannerBackgroundColor: String,
    val bannerPrimaryTextColor: String,
    val bannerSecondaryTextColor: String,
    val bannerIcon: String?,
    val bannerImage: String?,
    val cardLimit: Int,
    val isActive: Boolean,
    val cardCounts: Map<String, Int>,
    val cardsDips: Map<String, Int>,
    val cardHint: String
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(voucherName)
        writeString(title)
        writeString(bannerTitle)
        writeString(bannerDescription)
        writeString(bannerBackgroundColor)
        writeString(bannerPrimaryTextColor)
        writeString(bannerSecondaryTextColor)
        // bannerIcon and bannerImage may be null. writeString records the null, and the reader
        // keeps it because these two reads have no !!.
        writeString(bannerIcon)
        writeString(bannerImage)
        writeInt(cardLimit)
        // Stored as 1 or 0, and any nonzero value reads back as true.
        writeInt(if (isActive) 1 else 0)
        writeInt(cardCounts.size)
        // Each map is written as its size followed by alternating key and value. For example,
        // {"A"=2, "B"=5} becomes 2, "A", 2, "B", 5.
        cardCounts.entries.forEach {
            writeString(it.key)
            writeInt(it.value)
        }
        writeInt(cardsDips.size)
        cardsDips.entries.forEach {
            writeString(it.key)
            writeInt(it.value)
        }
        writeString(cardHint)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiActivityVoucher> = VoucherCreator()
    }

    class VoucherCreator : Parcelable.Creator<MultiActivityVoucher> {
        override fun createFromParcel(source: Parcel): MultiActivityVoucher {
            return MultiActivityVoucher(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.run {
                    // mutableMapOf builds a LinkedHashMap, so the entries come back in the order
                    // they were written.
                    val size = readInt()
                    val map = mutableMapOf<String, Int>()
                    repeat(size) {
                        // For an indexed assignment, Kotlin evaluates the key before the assigned
                        // value, so readString runs before readInt, matching the key-then-value
                        // write order.
                        map[readString()!!] = readInt()
                    }
                    return@run map
                },
                source.run {
                    val size = readInt()
                    val map = mutableMapOf<String, Int>()
                    repeat(size) {
                        map[readString()!!] = readInt()
                    }
                    return@run map
                },
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MultiActivityVoucher?> {
            return arrayOfNulls(size)
        }
    }
}
