/*
 * Parcelable screen state holding the card renderers, serialized by hand as a count followed by
 * each card in list order.
 */
package lottery3

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import norvitec.NorviTecViewRenderer

data class LotteryAttemptsCardChangeState(
    val cards: List<NorviTecViewRenderer> = emptyList(),
) : Parcelable {

    class CardChangeStateCreator : Parcelable.Creator<LotteryAttemptsCardChangeState> {
        override fun createFromParcel(parcel: Parcel): LotteryAttemptsCardChangeState {
            // Reads the count first, then that many cards. For example, a parcel written for 2
            // cards holds 2 followed by two card records, so the read order must mirror
            // writeToParcel.
            val size = parcel.readInt()
            return LotteryAttemptsCardChangeState(
                cards = buildList(capacity = size) {
                    repeat(size) {
                        add(parcelableCreator<NorviTecViewRenderer>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LotteryAttemptsCardChangeState?> {
            return arrayOfNulls<LotteryAttemptsCardChangeState>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cards.size)
        cards.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LotteryAttemptsCardChangeState> = CardChangeStateCreator()
    }

}
