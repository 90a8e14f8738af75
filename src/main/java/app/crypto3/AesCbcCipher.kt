/*
 * Builds AES ciphers in CBC mode with PKCS7 padding for the two BaseCipher hooks,
 * createEncryptCipher and createDecryptCipher. Encryption is set up with the key alone, so the
 * provider picks the IV. Decryption needs that same IV to be passed back in.
 */
package app.crypto3

import app.crypto2.BaseCipher
import java.security.InvalidKeyException
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec

class AesCbcCipher(key: Key) : BaseCipher<Key>(key) {

    @Throws(java.security.NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    private fun newAesCipher(): Cipher {
        // Each call returns a new Cipher, so encrypt and decrypt ciphers never share state. If no
        // installed provider supports this transformation string, NoSuchAlgorithmException is
        // thrown.
        return Cipher.getInstance("AES/CBC/PKCS7Padding")
    }

    @Throws(InvalidKeyException::class, java.security.NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    protected fun newEncryptCipher(sign: Key, salt: ByteArray): Cipher {
        val cipher = newAesCipher()
        // 1 = encrypt mode
        cipher.init(1, sign)
        // No IV is given, so init generates a random one. Read cipher.iv after this point and
        // store it with the ciphertext, or the first block cannot be decrypted correctly.
        return cipher
    }

    @Throws(java.security.InvalidAlgorithmParameterException::class, InvalidKeyException::class, java.security.NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    protected fun newDecryptCipher(sign: Key, salt: ByteArray, iv: ByteArray): Cipher {
        // The IV must be 16 bytes, the AES block size, and must match the one used for encryption.
        // A wrong length makes init throw InvalidAlgorithmParameterException.
        val ivParameterSpec = IvParameterSpec(iv)
        val cipher = newAesCipher()
        // 2 = decrypt mode
        cipher.init(2, sign, ivParameterSpec)
        return cipher
    }

    @Throws(InvalidKeyException::class, java.security.NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createEncryptCipher(key: Key, payload: ByteArray): Cipher {
        return newEncryptCipher(key, payload)
    }

    @Throws(java.security.InvalidAlgorithmParameterException::class, InvalidKeyException::class, java.security.NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createDecryptCipher(key: Key, payload: ByteArray, signature: ByteArray): Cipher {
        // The signature argument is what becomes the IV in newDecryptCipher.
        return newDecryptCipher(key, payload, signature)
    }

    companion object {
    }
}
