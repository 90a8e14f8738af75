/*
 * Derives an AES key from a string and salt with PBKDF2-HMAC-SHA1 (16384 iterations, 256 bits) and
 * returns a new CBC cipher set up to encrypt or decrypt. The overridden hooks hand off to
 * protected builders, which derive the key first and then initialise the cipher.
 */
package crypto

import app.crypto2.BaseCipher
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec

class AesCipherFactory(value: String) : BaseCipher<String>(value) {
    
    private fun deriveKey(sign: String, salt: ByteArray): SecretKey {
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
            PBEKeySpec(sign.toCharArray(), salt, 16384, 256)
        )
    }

    private fun createCipher(): Cipher {
        return Cipher.getInstance("AES/CBC/PKCS7Padding")
    }

    override fun createDecryptCipher(key: String, salt: ByteArray, iv: ByteArray): Cipher {
        return buildDecryptCipher(key, salt, iv)
    }

    override fun createEncryptCipher(key: String, salt: ByteArray): Cipher {
        return buildEncryptCipher(key, salt)
    }

    /**
     * Decryption works only with the same sign, salt and IV that were used to encrypt.
     */
    protected fun buildDecryptCipher(sign: String, salt: ByteArray, iv: ByteArray): Cipher {
        val derivedKey = deriveKey(sign, salt)
        val ivSpec = IvParameterSpec(iv)

        return createCipher()
            .apply { init(Cipher.DECRYPT_MODE, derivedKey, ivSpec) }
    }

    protected fun buildEncryptCipher(sign: String, salt: ByteArray): Cipher {
        val derivedKey = deriveKey(sign, salt)

        return createCipher()
            .apply { init(Cipher.ENCRYPT_MODE, derivedKey) }
    }

    companion object
}
