/*
 * Parcelable state of the card screen. oneTimeTitle defaults to title, and a new ActiveData starts
 * active with blocking unavailable.
 */
package dorroza

import android.os.Parcelable
import app.bankcard.view.BankCardViewRenderer
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorroZaState(
    val card: BankCardViewRenderer? = null,
    val activeData: ActiveData = ActiveData(),
    val isMain: Boolean = false,
    val isMainEnabled: Boolean = false,
    val title: String = "",
    val oneTimeTitle: String = title
) : Parcelable {

    @Parcelize
    data class ActiveData(
        val isActive: Boolean = true,
        val isBlockAvailable: Boolean = false
    ) : Parcelable

}
