/*
 * Voucher banner data that can be passed between components as a Parcelable. writeToParcel
 * flattens the twelve properties in a fixed order, and VoucherBannerCreator, reached through the
 * static CREATOR field, rebuilds an instance by reading them back in that same order. Equality and
 * hashing are written out by hand over the same twelve properties.
 */
package voucher9

import android.os.Parcel
import android.os.Parcelable
import state.StateHolder

data class VoucherBanner(
    val voucherName: String,
    val bannerTitle: String,
    val bannerDescription: String?,
    val bannerBackgroundColor: String,
    val bannerPrimaryTextColor: String,
    val bannerSecondaryTextColor: String,
    val bannerImage: String?,
    val voucherCode: String,
    val cardNumber: String?,
    val active: Boolean,
    val expiryDate: String,
    val sharingImage: String?
) : Parcelable, StateHolder {
    override fun describeContents(): Int = 0
    /**
     * The order of writes is the parcel layout, because createFromParcel reads values back by
     * position, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(voucherName)
        writeString(bannerTitle)
        writeString(bannerDescription)
        writeString(bannerBackgroundColor)
        writeString(bannerPrimaryTextColor)
        writeString(bannerSecondaryTextColor)
        writeString(bannerImage)
        writeString(voucherCode)
        writeString(cardNumber)
        // The Boolean is stored as an int: 1 for true, 0 for false. The reader treats any nonzero
        // value as true.
        writeInt(if (active) 1 else 0)
        writeString(expiryDate)
        writeString(sharingImage)
    }

    class VoucherBannerCreator : Parcelable.Creator<VoucherBanner> {
        override fun createFromParcel(parcel: Parcel): VoucherBanner = with(parcel) {
            // Non-null properties are read with !!, so a parcel with a null in one of those slots,
            // or one read out of order, throws NullPointerException here.
            VoucherBanner(
                voucherName = readString()!!,
                bannerTitle = readString()!!,
                bannerDescription = readString(),
                bannerBackgroundColor = readString()!!,
                bannerPrimaryTextColor = readString()!!,
                bannerSecondaryTextColor = readString()!!,
                bannerImage = readString(),
                voucherCode = readString()!!,
                cardNumber = readString(),
                active = readInt() != 0,
                expiryDate = readString()!!,
                sharingImage = readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the caller to populate.
         */
        override fun newArray(size: Int) = arrayOfNulls<VoucherBanner>(size)
    }

    /**
     * Returns true at once for the same reference, then returns false at the first property that
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoucherBanner) return false

        if (voucherName != other.voucherName) return false
        if (bannerTitle != other.bannerTitle) return false
        if (bannerDescription != other.bannerDescription) return false
        if (bannerBackgroundColor != other.bannerBackgroundColor) return false
        if (bannerPrimaryTextColor != other.bannerPrimaryTextColor) return false
        if (bannerSecondaryTextColor != other.bannerSecondaryTextColor) return false
        if (bannerImage != other.bannerImage) return false
        if (voucherCode != other.voucherCode) return false
        if (cardNumber != other.cardNumber) return false
        if (active != other.active) return false
        if (expiryDate != other.expiryDate) return false
        if (sharingImage != other.sharingImage) return false

        return true
    }

    /**
     * Folds the same properties that equals compares, each multiplied by 31, so equal banners give
     * equal hashes. Null fields add 0, and active adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = voucherName.hashCode()
        result = 31 * result + bannerTitle.hashCode()
        result = 31 * result + (bannerDescription?.hashCode() ?: 0)
        result = 31 * result + bannerBackgroundColor.hashCode()
        result = 31 * result + bannerPrimaryTextColor.hashCode()
        result = 31 * result + bannerSecondaryTextColor.hashCode()
        result = 31 * result + (bannerImage?.hashCode() ?: 0)
        result = 31 * result + voucherCode.hashCode()
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + expiryDate.hashCode()
        result = 31 * result + (sharingImage?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = VoucherBannerCreator()
    }
}
