/*
 * Carries the display data of one card as an immutable value that can cross a Parcel: background,
 * activity state, turnover and percentage figures, and a list of expiration points.
 * withBalanceVisible and withExpanded return modified copies, while every other field changes only
 * by building a new instance. Serialization is positional. writeToParcel emits the fields in a
 * fixed order, with the list written as a count followed by its entries. CREATOR reads them back
 * in exactly that order.
 */
package app.render

import android.os.Parcel
import android.os.Parcelable
import app.data.model.CardBackground

data class NorviTecViewRenderer(
    val accrued: String,
    val background: CardBackground,
    val balance: String,
    override val cardNumber: String,
    val expirationPoints: List<ExpirationPoint>,
    val isActive: Boolean,
    override val isBalanceVisible: Boolean,
    override val isExpandable: Boolean,
    override val isExpanded: Boolean,
    val isMain: Boolean,
    val maskedCardNumber: String,
    val monthPercentage: Int,
    val quarterPercentage: Int,
    val title: String,
    val turnOverMonth: String,
    val turnOverQuarter: String,
    val uptMonthly: String,
    val uptQuarter: String,
    val birthday: Boolean,
) : CardRenderer, Parcelable {

  override fun withBalanceVisible(isVisible: Boolean) = copy(isBalanceVisible = isVisible)

  override fun withExpanded(isExpanded: Boolean): NorviTecViewRenderer = copy(isExpanded = isExpanded)


  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(accrued)
    // The enum is stored by name, so renaming a CardBackground constant makes parcels written
    // before the rename fail in valueOf when read.
    parcel.writeString(background.name)
    parcel.writeString(balance)
    parcel.writeString(cardNumber)
    // The size is written before the entries; with zero points only the count is written, and the
    // reader builds an empty list.
    parcel.writeInt(expirationPoints.size)
    expirationPoints.forEach { it.writeToParcel(parcel, flags) }
    parcel.writeInt(isActive.int)
    parcel.writeInt(isBalanceVisible.int)
    parcel.writeInt(isExpandable.int)
    parcel.writeInt(isExpanded.int)
    parcel.writeInt(isMain.int)
    parcel.writeString(maskedCardNumber)
    parcel.writeInt(monthPercentage)
    parcel.writeInt(quarterPercentage)
    parcel.writeString(title)
    parcel.writeString(turnOverMonth)
    parcel.writeString(turnOverQuarter)
    parcel.writeString(uptMonthly)
    parcel.writeString(uptQuarter)
    // To add a field, append it here and read it at the same position in createFromParcel; a
    // mismatch shifts every later read.
    parcel.writeInt(birthday.int)
  }

  companion object CREATOR : Parcelable.Creator<NorviTecViewRenderer> {

    override fun createFromParcel(parcel: Parcel): NorviTecViewRenderer {
      val accrued = parcel.readString()!!
      val background = CardBackground.valueOf(parcel.readString()!!)
      val balance = parcel.readString()!!
      val cardNumber = parcel.readString()!!
      // A negative count makes the ArrayList constructor throw. Otherwise exactly this many
      // ExpirationPoint pairs are consumed before isActive is read.
      val expiredPointsSize = parcel.readInt()
      val expirationPoints = ArrayList<ExpirationPoint>(expiredPointsSize)
      repeat(expiredPointsSize) {
        expirationPoints += ExpirationPoint.CREATOR.createFromParcel(parcel)
      }
      val isActive = parcel.readInt().bool
      val isBalanceVisible = parcel.readInt().bool
      val isExpandable = parcel.readInt().bool
      val isExpanded = parcel.readInt().bool
      val isMain = parcel.readInt().bool
      val maskedCardNumber = parcel.readString()!!
      val monthPercentage = parcel.readInt()
      val quarterPercentage = parcel.readInt()
      val title = parcel.readString()!!
      val turnOverMonth = parcel.readString()!!
      val turnOverQuarter = parcel.readString()!!
      val uptMonthly = parcel.readString()!!
      val uptQuarter = parcel.readString()!!
      val birthday = parcel.readInt().bool
      return NorviTecViewRenderer(
          accrued = accrued,
          background = background,
          balance = balance,
          cardNumber = cardNumber,
          expirationPoints = expirationPoints,
          isActive = isActive,
          isBalanceVisible = isBalanceVisible,
          isExpandable = isExpandable,
          isExpanded = isExpanded,
          isMain = isMain,
          maskedCardNumber = maskedCardNumber,
          monthPercentage = monthPercentage,
          quarterPercentage = quarterPercentage,
          title = title,
          turnOverMonth = turnOverMonth,
          turnOverQuarter = turnOverQuarter,
          uptMonthly = uptMonthly,
          uptQuarter = uptQuarter,
          birthday = birthday,
      )
    }

    override fun newArray(size: Int): Array<NorviTecViewRenderer?> = arrayOfNulls(size)
  }

  /**
   * A nested date and value pair whose CREATOR is called directly by the outer createFromParcel,
   * so it must read exactly the two strings it writes and nothing more.
   */
  data class ExpirationPoint(val date: String, val value: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(date)
      parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ExpirationPoint> {

      /**
       * Both reads assert non-null, so a null date or value in the parcel fails here with a
       * NullPointerException.
       */
      override fun createFromParcel(parcel: Parcel) = ExpirationPoint(
          date = parcel.readString()!!,
          value = parcel.readString()!!
      )

      override fun newArray(size: Int): Array<ExpirationPoint?> = arrayOfNulls(size)
    }
  }
}
