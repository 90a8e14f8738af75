/*
 * Turns javax.crypto Cipher instances that subclasses build from a key of type K into a byte-in,
 * byte-out encrypt and decrypt pair. Encryption draws 16 random bytes and builds a cipher from
 * them. It then packs the ciphertext, those bytes (as the salt) and the cipher's reported iv into
 * a serialized SecretBundle. Decryption parses that bundle and hands its salt and iv back to the
 * subclass to rebuild a matching cipher.
 */
package app.crypto2

import app.crypto.secret.SecretBundle
import app.crypto2.Cipher as AppCipher
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * Base secret protector class.
 *
 * Performs initialization vectors collection and Cipher flow.
 *
 * @constructor Create [BaseCipher]
 */
abstract class BaseCipher<K>(
  private val key: K,
) : AppCipher {

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        NoSuchPaddingException::class,
    )
    protected abstract fun createEncryptCipher(
        key: K,
        iv: ByteArray,
    ): Cipher

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        NoSuchPaddingException::class,
    )
    protected abstract fun createDecryptCipher(
        key: K,
        salt: ByteArray,
        iv: ByteArray,
    ): Cipher

    @Throws(CryptoException::class)
    final override fun encrypt(decryptedBytes: ByteArray): ByteArray {
        return try {
            val salt = getRandomIv()

            val cipher = createEncryptCipher(key, salt)
            // The stored iv is whatever the initialized cipher reports, not necessarily the random
            // bytes passed in, so decrypt gets back exactly what the cipher used.
            val iv = cipher.iv
            val encryptedBytes = cipher.doFinal(decryptedBytes)

            SecretBundle(
              secret = encryptedBytes,
              salt = salt,
              iv = iv,
            ).toBytes()
        } catch (throwable: Throwable) {
            // Catching Throwable means failures from the subclass factories, doFinal or bundle
            // serialization all reach callers only as CryptoException.
            throw CryptoException(throwable)
        }
    }

    private fun getRandomIv(): ByteArray {
        // A new SecureRandom per call; the resulting bytes serve both as the iv argument to
        // createEncryptCipher and as the stored salt.
        return ByteArray(16).also { bytes -> SecureRandom().nextBytes(bytes) }
    }

    @Throws(CryptoException::class)
    final override fun decrypt(rawBytes: ByteArray): ByteArray {
        return try {
            val secretBundle = SecretBundle.fromBytes(rawBytes)

            val cipher = createDecryptCipher(key, secretBundle.salt, secretBundle.iv)

            cipher.doFinal(secretBundle.secret)
        } catch (throwable: Throwable) {
            throw CryptoException(throwable)
        }
    }

    private companion object
}
