/*
 * Carries the data shown for one voucher and makes it Parcelable by hand. writeToParcel and
 * createFromParcel must walk the fields in the same order. Nullable strings go straight through
 * writeString and readString, while the optional terms and voucherType are each preceded by an int
 * flag, 1 when present and 0 when absent. Nested terms use TermsViewRenderer's own parcel methods,
 * and the type travels as its enum constant name.
 */
package voucher

import android.os.Parcel
import android.os.Parcelable
import voucherdetails.VoucherDetailsType

/**
 * Voucher details shown in the UI.
 *
 */
data class VoucherViewRenderer(
    val backgroundColor: String,
    val headerImage: String,
    val title: String,
    val titleColor: String,
    val subtitleColor: String,
    val cardNumber: String?,
    val description: String,
    val terms: TermsViewRenderer?,
    val voucherCode: String?,
    val voucherType: VoucherDetailsType?,
    val qrText: String?,
    val expiryDate: String,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeString(headerImage)
        out.writeString(title)
        out.writeString(titleColor)
        out.writeString(subtitleColor)
        out.writeString(cardNumber)
        out.writeString(description)
        // With null terms only the 0 flag is written, so the reader skips the nested fields and
        // moves on to voucherCode.
        terms?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeString(voucherCode)
        voucherType?.let {
            out.writeInt(1)
            // The type is stored by name, so reading it back depends on a VoucherDetailsType
            // constant still having that name.
            out.writeString(it.name)
        } ?: out.writeInt(0)

        out.writeString(qrText)
        out.writeString(expiryDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherViewRenderer> {
        /**
         * Required fields are asserted with !!, so a parcel missing one throws
         * NullPointerException; cardNumber, voucherCode and qrText may come back null.
         */
        override fun createFromParcel(parcel: Parcel): VoucherViewRenderer {
            return VoucherViewRenderer(
                backgroundColor = parcel.readString()!!,
                headerImage = parcel.readString()!!,
                title = parcel.readString()!!,
                titleColor = parcel.readString()!!,
                subtitleColor = parcel.readString()!!,
                cardNumber = parcel.readString(),
                description = parcel.readString()!!,
                terms = if (parcel.readInt() != 0) {
                    // Reads the three nested strings from the same parcel, leaving its position at
                    // voucherCode.
                    TermsViewRenderer.createFromParcel(parcel)
                } else {
                    null
                },

                voucherCode = parcel.readString(),
                voucherType = if (parcel.readInt() != 0) {
                    // valueOf throws IllegalArgumentException if the name matches no VoucherDetailsType
                    // constant.
                    VoucherDetailsType.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                qrText = parcel.readString(),
                expiryDate = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<VoucherViewRenderer?> {
            return arrayOfNulls(size)
        }
    }
}
