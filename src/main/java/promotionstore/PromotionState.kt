package promotionstore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the account removal stands: asked, removed at the server, or left. */
@Parcelize
data class PromotionState(val removed: Boolean = false, val cancelled: Boolean = false) : Parcelable
