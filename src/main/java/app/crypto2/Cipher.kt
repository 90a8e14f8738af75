package app.crypto2

/** Encrypts bytes into a secret bundle and decrypts such a bundle back. */
interface Cipher {
    fun encrypt(decryptedBytes: ByteArray): ByteArray

    fun decrypt(rawBytes: ByteArray): ByteArray
}
