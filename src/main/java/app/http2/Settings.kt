package app.http2

/** Settings describe characteristics of the sending peer, which are used by the receiving peer. */
internal class Settings {
    /** Bitfield of which settings have a value. */
    private var settingsMask = 0
    /**
     * Indexed by setting id. Unset entries stay 0, so only the mask tells "set to 0" apart from
     * "never set".
     */
    private val values = IntArray(COUNT)

    /** Returns the value at position `id`. Returns 0 if no value has been set at `id`.  */
    operator fun get(id: Int): Int {
        return values[id]
    }

    /** Returns the header table size, or -1 if it has not been set.  */
    fun getHeaderTableSize(): Int {
        return if (settingsMask and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1
    }

    /** Returns the initial window size, or 65535 if it has not been set.  */
    fun getInitialWindowSize(): Int {
        val bit = 1 shl INITIAL_WINDOW_SIZE
        return if (settingsMask and bit != 0) values[INITIAL_WINDOW_SIZE] else 65535
    }

    /** Returns the number of concurrent streams that the peer will allow.  */
    fun getMaxConcurrentStreams() =
        if ((settingsMask and (1 shl MAX_CONCURRENT_STREAMS)) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    /**
     * Falls back to the caller's default when the peer sent no value.
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        val bit = 1 shl MAX_FRAME_SIZE
        return if (settingsMask and bit != 0) values[MAX_FRAME_SIZE] else defaultValue
    }

    operator fun set(id: Int, value: Int): Settings {
        // Ids outside 0 until COUNT are dropped, so the mask bit (1 shl id) never goes past bit 9.
        if (id < 0 || id >= values.size)
            return this  // Discard unknown settings.
        settingsMask = settingsMask or (1 shl id)
        values[id] = value
        return this
    }

    fun size(): Int {
        // Counts assigned settings, not nonzero ones. Setting the same id twice still counts once.
        return Integer.bitCount(settingsMask)
    }

    /** Returns true if a value has been assigned for the setting `id`.  */
    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return settingsMask and bit != 0
    }

    /** Updates this with the contents of `other`.  */
    fun merge(other: Settings) {
        // Only ids set in other are copied, so settings other lacks keep their current value here.
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object {
        const val HEADER_TABLE_SIZE = 1
        const val MAX_CONCURRENT_STREAMS = 4
        const val MAX_FRAME_SIZE = 5
        const val INITIAL_WINDOW_SIZE = 7
        const val COUNT = 10
    }
}
