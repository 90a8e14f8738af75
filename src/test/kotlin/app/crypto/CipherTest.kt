/*
 * Round-trips a secret through the Cipher from CipherFactory and checks SecretBundle's byte form.
 * The output of encrypt parses as a bundle with a 16-byte IV and a 16-byte salt, and decrypt
 * restores the secret. Bytes that are no bundle make decrypt throw CryptoException. A bundle
 * survives toBytes followed by fromBytes, while malformed bytes make fromBytes throw
 * IllegalStateException.
 */
package app.crypto

import app.crypto.secret.SecretBundle
import app.crypto2.CryptoException
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CipherTest {

    private val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")

    @Test
    fun encryptedBundleDecryptsBackToTheSecret() {
        val cipher = CipherFactory().createCipher(key)
        val secret = "pin:1234".toByteArray()

        val encrypted = cipher.encrypt(secret)

        val bundle = SecretBundle.fromBytes(encrypted)
        assertEquals(16, bundle.iv.size)
        assertEquals(16, bundle.salt.size)
        assertArrayEquals(secret, cipher.decrypt(encrypted))
    }

    @Test
    fun bytesThatAreNoBundleFailWithCryptoException() {
        val cipher = CipherFactory().createCipher(key)

        assertThrows(CryptoException::class.java) { cipher.decrypt("not a bundle".toByteArray()) }
    }

    @Test
    fun bundleKeepsItsThreePartsThroughBytes() {
        val bundle = SecretBundle(iv = byteArrayOf(1, 2), salt = byteArrayOf(3), secret = byteArrayOf(4, 5, 6))

        val back = SecretBundle.fromBytes(bundle.toBytes())

        assertArrayEquals(bundle.iv, back.iv)
        assertArrayEquals(bundle.salt, back.salt)
        assertArrayEquals(bundle.secret, back.secret)
        // Called directly, fromBytes reports malformed bytes as IllegalStateException, whereas
        // decrypt of such bytes is expected to throw CryptoException.
        assertThrows(IllegalStateException::class.java) { SecretBundle.fromBytes("a[b".toByteArray()) }
    }
}
