package itemmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A store review tag as the review screen carries it. */
@Parcelize
class ItemModel(val id: String, val title: String, val template: String?) : Parcelable
