/*
 * Parcelable holder for three sections, each carrying an item list and a pair of empty-state
 * strings.
 */
package promotion.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import state.StateHolder

@Parcelize
data class PromotionDataItems(
  val promotions: SectionData = SectionData(),
  val discounts: SectionData = SectionData(),
  val vouchers: SectionData = SectionData()
) : Parcelable {

  @Parcelize
  data class SectionData(
    // Not written to the parcel; restored as an empty list.
    @IgnoredOnParcel val list: List<*> = emptyList<Unit>(),
    val emptyStrings: Pair<String, String> = "" to ""
  ) : Parcelable, StateHolder
  {
    // True only when there are no items and both strings are non-empty, so an empty list with the
    // default blank strings is not an empty section.
    val isEmptySection: Boolean get() = list.isEmpty() && emptyStrings.first.isNotEmpty() && emptyStrings.second.isNotEmpty()
  }
}
