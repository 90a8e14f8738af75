/*
 * Hands back an AesCbcCipher built around whatever key the caller supplies.
 */
package app.crypto

import app.crypto2.Cipher
import app.crypto3.AesCbcCipher
import java.security.Key

class CipherFactory {

    fun createCipher(key: Key): Cipher = AesCbcCipher(key)
}
