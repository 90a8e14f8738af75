/*
 * Parcelable scanner state holding the selectable code types, so the StateKeeper can save and
 * restore it.
 */
package barcode.scanner

import android.os.Parcelable
import app.state8.Selectable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScannerState(
    val codeTypes: List<Selectable>
) : Parcelable
