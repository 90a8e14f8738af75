/*
 * Passes the given key string to AesCipherFactory and returns the result as a Cipher.
 */
package app.keys

import app.crypto2.Cipher
import crypto.AesCipherFactory

class KeyedStoreFactory {
    fun create(key: String): Cipher {

        return AesCipherFactory(
            key
        )
    }

}
