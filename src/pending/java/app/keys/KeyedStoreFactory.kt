package app.keys

import app.crypto2.KeyCipher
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
