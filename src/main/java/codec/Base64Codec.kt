package codec

import android.util.Base64

/** Base64 text of bytes, one line, no padding changes (the form the secret bundle stores). */
object Base64Codec {
    fun encode(value: ByteArray): ByteArray = Base64.encode(value, Base64.NO_WRAP)

    fun decode(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)
}
