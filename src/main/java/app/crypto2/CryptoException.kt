package app.crypto2

/** What encrypting or decrypting a secret failed with. */
class CryptoException(cause: Throwable) : Exception(cause)
