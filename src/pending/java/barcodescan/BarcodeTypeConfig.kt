package barcodescan

/**
 * Holds the barcode types offered for scanning.
 */
class BarcodeTypeConfig(
    val barcodeTypes: List<ScanningBarcodeType>
)
