/*
 * Plain holder for the list of selectable barcode type choices.
 */
package barcodescan

import app.state8.Selectable.Choice

class BarcodeTypeConfig(
    val barcodeTypes: List<Choice>
)
