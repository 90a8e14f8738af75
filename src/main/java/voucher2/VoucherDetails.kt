/*
 * Carries a voucher's display fields and its connection status and type, and packs them into a
 * Parcel. writeToParcel writes all eight fields as strings, with the two enums written by name,
 * and CREATOR reads them back in the same order to rebuild the object.
 */
package voucher2

import android.os.Parcel
import android.os.Parcelable
import status.ConnectionStatus
import voucher.VoucherType

data class VoucherDetails(
    val balance: String,
    val description: String,
    val discount: String,
    val expireData: String,
    val status: ConnectionStatus,
    val type: VoucherType,
    val value: String,
    val voucherCode: String
): Parcelable {

    /**
     * The write order must match the argument order in createFromParcel; swapping two lines would
     * put values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(balance)
        writeString(description)
        writeString(discount)
        writeString(expireData)
        // Enums travel as their names, so renaming a constant makes valueOf throw
        // IllegalArgumentException on read.
        writeString(status.name)
        writeString(type.name)
        writeString(value)
        writeString(voucherCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherDetails> = object : Parcelable.Creator<VoucherDetails> {
            // Every field is read with !!, so a null string in the parcel throws
            // NullPointerException.
            override fun createFromParcel(source: Parcel): VoucherDetails = VoucherDetails(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                ConnectionStatus.valueOf(source.readString()!!),
                VoucherType.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<VoucherDetails?> = arrayOfNulls(size)
        }
    }

}
