/*
 * Maps a deep-link URI's path to a StatusAction. Fixed paths give a constant action, and paths
 * that need an id read the id query parameter; an unknown path or an unusable id gives null.
 */
package deeplink2

import action.StatusAction
import android.net.Uri

/**
 * Paths match exactly, so a trailing slash gives null. For example "/promotion?id=7" gives
 * Failure(7) but "/promotion?id=abc" gives null, while "/shopInfo" passes id through as a string
 * without parsing it.
 */
fun Uri.toRoute(): StatusAction? = when (path) {
    "/qr" -> StatusAction.Refresh
    "/promotion" -> getQueryParameter("id")?.toIntOrNull()?.let { id ->
        StatusAction.Failure(id)
    }
    "/specialCatalog" -> getQueryParameter("id")?.toIntOrNull()?.let { id ->
        StatusAction.Retry(id)
    }
    "/staticCatalog" -> getQueryParameter("id")?.toIntOrNull()?.let { id ->
        StatusAction.Delay(id)
    }
    "/vouchers" -> StatusAction.Reset
    "/loyaltyCard" -> StatusAction.Success
    "/voucher-check" -> StatusAction.Loading
    "/catalog" -> StatusAction.Empty
    "/ofd-cashback" -> StatusAction.Dismiss
    "/settings" -> StatusAction.Cancel
    "/shopInfo" -> getQueryParameter("id")?.let { id ->
        StatusAction.Named(id)
    }
    else -> null
}
