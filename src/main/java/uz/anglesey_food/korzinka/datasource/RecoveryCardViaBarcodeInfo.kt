/*
 * Repository response wrapping a single barcode recovery result, which may be null.
 */
package uz.anglesey_food.korzinka.datasource

class RecoveryCardViaBarcodeInfo(
    val data: RecoveryCardViaBarcode?,
    code: String,
    status: String,
    message: String?
) : Repository(code, status, message)
