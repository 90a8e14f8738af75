package app.store.renderer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * [StoreListItemRenderer] is a data class that represents a single
 * store item. It is used to render the view of the store item.
 */
@Parcelize
data class StoreListItemRenderer(
    val id: String,
    val storeName: String,
    val storeStatus: String,
    val isCurrentlyOpen: Boolean,
) : Parcelable
