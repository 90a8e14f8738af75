/*
 * Holds the voucher details screen state and writes it to, and reads it from, a Parcel by hand.
 * Both directions must keep the same order: the card number string, a 0/1 int marking whether a
 * voucher is present, the voucher if present, and then three request flags.
 */
package app.screen3

import android.os.Parcel
import android.os.Parcelable
import voucher.VoucherViewRenderer

data class VoucherDetailsOverviewState(
    val cardNumber: String? = null,
    val voucher: VoucherViewRenderer? = null,
    val requestState: DetailsRequestState = DetailsRequestState()
) : Parcelable {

    /**
     * All three flags default to false, and the reducer sets at most one of them at a time.
     */
    data class DetailsRequestState(
        val isLoad: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false
    ) : Parcelable {
        /**
         * Reads three ints in the order writeToParcel writes them, and any nonzero int becomes
         * true.
         */
        companion object CREATOR : Parcelable.Creator<DetailsRequestState> {
            override fun createFromParcel(parcel: Parcel): DetailsRequestState = DetailsRequestState(
                isLoad = parcel.readInt() != 0,
                isFailure = parcel.readInt() != 0,
                isSuccess = parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<DetailsRequestState?> = arrayOfNulls(size)
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isLoad) 1 else 0)
            dest.writeInt(if (isFailure) 1 else 0)
            dest.writeInt(if (isSuccess) 1 else 0)
        }
    }

    /**
     * The presence int decides whether the voucher's own CREATOR runs. A null voucher writes
     * nothing after its 0 marker, so nothing is read for it.
     */
    companion object CREATOR : Parcelable.Creator<VoucherDetailsOverviewState> {
        override fun createFromParcel(parcel: Parcel): VoucherDetailsOverviewState =
            VoucherDetailsOverviewState(
                cardNumber = parcel.readString(),
                voucher = parcel.readInt().let { hasVoucher ->
                    if (hasVoucher != 0) VoucherViewRenderer.CREATOR.createFromParcel(parcel) else null
                },
                requestState = DetailsRequestState.CREATOR.createFromParcel(parcel)
            )
        override fun newArray(size: Int): Array<VoucherDetailsOverviewState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        if (voucher == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            voucher.writeToParcel(dest, flags)
        }
        requestState.writeToParcel(dest, flags)
    }
}
