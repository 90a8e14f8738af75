/*
 * Holds the receipt screen state and writes it to and reads it from a Parcel by hand, so the state
 * keeper can keep it across recreation. A new state starts with an empty path and a loading
 * status.
 */
package loyal.card.history

import android.os.Parcel
import android.os.Parcelable

data class NorviTecHistoryDetailedReceiptState(
    val date: String,
    val formattedDate: String,
    val path: String = "",
    val requestPdfState: RequestPdfState = RequestPdfState(isLoading = true)
) : Parcelable {
    data class RequestPdfState(
        val isLoading: Boolean = false,
        val isFailure: Boolean = false,
        val isSuccess: Boolean = false
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each flag becomes one int, 1 or 0, in the order loading, failure, success; a loading
            // status writes 1, 0, 0.
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeInt(if (isFailure) 1 else 0)
            parcel.writeInt(if (isSuccess) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<RequestPdfState> {
            /**
             * Reads must follow the write order exactly, and any int other than 0 reads as true.
             */
            override fun createFromParcel(parcel: Parcel): RequestPdfState {
                return RequestPdfState(
                    isLoading = parcel.readInt() != 0,
                    isFailure = parcel.readInt() != 0,
                    isSuccess = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RequestPdfState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nested status is written inline after the three strings, so the reader below calls its
     * creator directly at that same position in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(formattedDate)
        parcel.writeString(path)
        requestPdfState.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<NorviTecHistoryDetailedReceiptState> {
        override fun createFromParcel(parcel: Parcel): NorviTecHistoryDetailedReceiptState {
            return NorviTecHistoryDetailedReceiptState(
                date = parcel.readString()!!,
                formattedDate = parcel.readString()!!,
                path = parcel.readString()!!,
                requestPdfState = RequestPdfState.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NorviTecHistoryDetailedReceiptState?> {
            return arrayOfNulls(size)
        }
    }
}
