/*
 * Packs an IV, salt and secret into one byte form: each array is Base64-encoded, the three strings
 * are joined with '[' and the text becomes bytes, while fromBytes turns the bytes back into text,
 * splits it on '[' and decodes the parts in the same order.
 */
package app.crypto.secret

import codec.Base64Codec

class SecretBundle(
    val iv: ByteArray,
    val salt: ByteArray,
    val secret: ByteArray,
) {
    // The three encoded parts are joined with '['
    override fun toString() =
        encode(iv) + "[" + encode(salt) + "[" + encode(
            secret
        )

    fun toBytes(): ByteArray {
        return toString().toByteArray()
    }

    companion object Codec {
        fun fromBytes(value: ByteArray): SecretBundle {
            return parse(String(value))
        }

        private fun parse(value: String): SecretBundle {
            val split = value.split("[")
            // Any count other than three fails, for example "a[b" splits into two parts and
            // throws.
            if (split.size != 3) {
                throw IllegalStateException("IllegalArgumentException while splitting value")
            }
            return SecretBundle(
                decode(split[0]),
                decode(split[1]),
                decode(split[2])
            )
        }

        private fun encode(value: ByteArray): String {
            return String(Base64Codec.encode(value))
        }

        private fun decode(value: String): ByteArray {
            return Base64Codec.decode(value)
        }
    }
}
