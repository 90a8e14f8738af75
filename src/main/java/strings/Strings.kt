package strings

import uz.korzinka.go.R

/** String resource ids of the purchase receipt's texts, named as the receipt overlay names them. */
object Strings {
    const val fileDownloaded = R.string.receipt_fileDownloaded
}
