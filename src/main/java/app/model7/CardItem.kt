package app.model7

import android.os.Parcelable

/**
 * A card the QR screen can pay with. It travels in the QR router's saved configurations, so it is
 * Parcelable.
 */
interface CardItem : Parcelable {
    val isActive: Boolean
    val qrToken: String
}
