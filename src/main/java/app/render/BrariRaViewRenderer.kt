/*
 * Holds the display values of one BrariRaView card as an immutable value and moves it across a
 * Parcel. The with* methods return adjusted copies rather than changing the instance.
 * writeToParcel and CREATOR.createFromParcel must visit the fields in the same order, because a
 * Parcel carries no field names.
 */
package app.render

import android.os.Parcel
import android.os.Parcelable
import uz.korzinka.go.ui.view.card.BrariRaView

data class BrariRaViewRenderer(
    val balance: String,
    override val cardNumber: String,
    override val isBalanceVisible: Boolean,
    override val isExpandable: Boolean,
    override val isExpanded: Boolean,
    val maskedPhoneNumber: String,
    override val isMain: Boolean,
    val expiredDate: String,
    val status: BrariRaView.State,
    val errorMessage: String?,
    override val transactionPoints: List<TransactionPoint>
) : TransactionCardRenderer, Parcelable {

  /**
   * copy stores the given list reference as is, so later changes to a mutable list passed here
   * also show up in the returned renderer.
   */
  override fun withTransactionPoints(points: List<TransactionPoint>) = copy(transactionPoints = points)

  override fun withMain(isMain: Boolean) = copy(isMain = isMain)

  override fun withExpanded(isExpanded: Boolean): BrariRaViewRenderer = copy(isExpanded = isExpanded)

  override fun withBalanceVisible(isVisible: Boolean): BrariRaViewRenderer = copy(isBalanceVisible = isVisible)



  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(balance)
    parcel.writeString(cardNumber)
    // Booleans are written as ints through the .int extension and read back through .bool in
    // createFromParcel.
    parcel.writeInt(isBalanceVisible.int)
    parcel.writeInt(isExpandable.int)
    parcel.writeInt(isExpanded.int)
    parcel.writeString(maskedPhoneNumber)
    parcel.writeInt(isMain.int)
    parcel.writeString(expiredDate)
    parcel.writeString(status.name)
    // errorMessage may be null, and it is the only string read back without a non-null assertion.
    parcel.writeString(errorMessage)
    // The count goes first so that createFromParcel knows how many TransactionPoint records to
    // read; for example, a size of 2 means two title/date/value triples follow.
    parcel.writeInt(transactionPoints.size)
    transactionPoints.forEach { it.writeToParcel(parcel, flags) }
  }

  companion object CREATOR : Parcelable.Creator<BrariRaViewRenderer> {

    override fun createFromParcel(parcel: Parcel): BrariRaViewRenderer {
      val balance = parcel.readString()!!
      val cardNumber = parcel.readString()!!
      val isBalanceVisible = parcel.readInt().bool
      val isExpandable = parcel.readInt().bool
      val isExpanded = parcel.readInt().bool
      val maskedPhoneNumber = parcel.readString()!!
      val isMain = parcel.readInt().bool
      val expiredDate = parcel.readString()!!
      // valueOf throws IllegalArgumentException if the stored name matches no State constant, and
      // each !! read throws if its string comes back null.
      val status = BrariRaView.State.valueOf(parcel.readString()!!)
      val errorMessage = parcel.readString()
      val size = parcel.readInt()
      val transactionPoints = ArrayList<TransactionPoint>(size)
      repeat(size) {
        transactionPoints += TransactionPoint.CREATOR.createFromParcel(parcel)
      }

      return BrariRaViewRenderer(
          balance = balance,
          cardNumber = cardNumber,
          isBalanceVisible = isBalanceVisible,
          isExpandable = isExpandable,
          isExpanded = isExpanded,
          maskedPhoneNumber = maskedPhoneNumber,
          isMain = isMain,
          expiredDate = expiredDate,
          status = status,
          errorMessage = errorMessage,
          transactionPoints = transactionPoints
      )

    }

    override fun newArray(size: Int): Array<BrariRaViewRenderer?> = arrayOfNulls(size)

  }
}
