package app.store.renderer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * [StoreTypeItemRenderer] is a data class that represents a single
 * store type item. It is used to render the view of the store type.
 */
@Parcelize
data class StoreTypeItemRenderer(
    val storeTypeId: Int,
    val storeTypeName: String,
    val isSelected: Boolean,
) : Parcelable
