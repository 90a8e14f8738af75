package app.keys

import app.crypto2.Cipher as KeyCipher
import crypto.AesCipherFactory

class KeyedStoreFactory {
    /**
     * Every call builds a new AesCipherFactory from the given key.
     */
    fun create(key: String): KeyCipher {

        return AesCipherFactory(
            key
        )
    }

}
