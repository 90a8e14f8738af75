package storeui

import uz.korzinka.go.R

/** Drawable ids of the store details' open/closed status label. */
object StoreDrawables {
    const val openStatusBackground = R.drawable.store_status_open
    const val closedStatusBackground = R.drawable.store_status_closed
}
