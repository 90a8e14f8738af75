/*
 * Holds the screen state and writes it to and reads it from a Parcel, so the state keeper can
 * restore it.
 */
package app.mitavan

import android.os.Parcel
import android.os.Parcelable
import transaction.TransactionDetailsConfigurationData

data class LanvaTecState(

    val isRequestingStoreReview: Boolean = false,
    val purchaseDetails: TransactionDetailsConfigurationData?,
    val cardTitle: String? = null


) : Parcelable {


    companion object CREATOR :
        Parcelable.Creator<LanvaTecState> {
        /**
         * Reads fields in the order writeToParcel writes them: the review flag as an int, the
         * details with this class's class loader, then the title. Changing one order without the
         * other corrupts restored state.
         */
        override fun createFromParcel(parcel: Parcel): LanvaTecState {
            return LanvaTecState(
                parcel.readInt() != 0,
                parcel.readParcelable(
                    LanvaTecState::class.java
                        .classLoader
                ),
                parcel.readString()
            )
        }

        override fun newArray(
            size: Int
        ): Array<LanvaTecState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(if (isRequestingStoreReview) 1 else 0)
        dest.writeParcelable(purchaseDetails, flags)
        dest.writeString(cardTitle)
    }

}
