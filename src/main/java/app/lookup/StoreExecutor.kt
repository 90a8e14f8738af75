package app.lookup

/**
 * Maps a host id and a request index to the request code given to the platform, and back. The key
 * comes from the host id alone, so every requester maps one host to the same key.
 */
class StoreExecutor {

    /** The host's key, 0..127. */
    fun keyOf(hostId: String): Int = hostId.hashCode() and 0x7F

    /** The request code for the host's request [index]: the key in the high byte, the index in the low one. */
    fun codeOf(hostId: String, index: Int): Int = (keyOf(hostId) shl 8) or (index and 0xFF)

    /** The request index a code was made from. */
    fun indexOfCode(code: Int): Int = code and 0xFF

    /** The host key a code was made from. */
    fun keyOfCode(code: Int): Int = (code shr 8) and 0x7F
}
