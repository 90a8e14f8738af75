/*
 * Store state holding the barcode types, parcelable through @Parcelize.
 */
package barcode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class ScannerParams(
    val barcodeTypes: List<Parcelable>,
) : Parcelable
