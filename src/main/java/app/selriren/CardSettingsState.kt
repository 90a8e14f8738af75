package app.selriren

import android.os.Parcelable
import app.render.BrariRaViewRenderer
import kotlinx.parcelize.Parcelize

/**
 * The settings' screen state: the card as its view draws it (null until loaded), the main flag
 * being edited, and whether it may be changed (only when the user has more than one card).
 */
@Parcelize
data class CardSettingsState(
    val card: BrariRaViewRenderer? = null,
    val isMain: Boolean = false,
    val isMainEnabled: Boolean = false,
) : Parcelable
