/*
 * Represents a 128-bit UUID as two longs and converts it to and from the 36-character hyphenated
 * hex text. fromString reads five hex groups at fixed offsets, checks a hyphen after each of the
 * first four and packs the groups into the two halves, and toString writes them back at the same
 * offsets. fromLongs hands out the shared NIL instance when both halves are zero, and equals and
 * hashCode use only the two halves.
 */
package uuid

import java.io.Serializable
import java.util.Comparator

internal class Uuid internal constructor(mostSignificantBits: Long, leastSignificantBits: Long) : Serializable {

    companion object {
        private val NIL = Uuid(0L, 0L)

        fun getNil(): Uuid {
            return NIL
        }

        fun fromLongs(mostSignificantBits: Long, leastSignificantBits: Long): Uuid {
            // Both halves zero gives the shared NIL object, but equals compares values, so a zero
            // Uuid built through the constructor is still equal to it.
            return if (mostSignificantBits == 0L && leastSignificantBits == 0L) getNil() else {
                Uuid(
                    mostSignificantBits,
                    leastSignificantBits
                )
            }
        }

        fun fromString(uuidString: String): Uuid {
            // Only the length is checked here; the offsets below assume groups of 8, 4, 4, 4 and
            // 12 characters with hyphens at 8, 13, 18 and 23.
            if (uuidString.length != 36) {
                throw IllegalArgumentException("Expected a 36-char string in the " + "standard uuid format.")
            }

            val group0 = uuidString.hexToLong(0, 8)
            HexCodec.checkHyphenAt(uuidString, 8)

            val group1 = uuidString.hexToLong(9, 13)
            HexCodec.checkHyphenAt(uuidString, 13)

            val group2 = uuidString.hexToLong(14, 18)
            HexCodec.checkHyphenAt(uuidString, 18)

            val group3 = uuidString.hexToLong(19, 23)
            HexCodec.checkHyphenAt(uuidString, 23)

            // For example group0 0x12345678, group1 0x9abc and group2 0xdef0 pack to
            // 0x123456789abcdef0.
            val msb = (group0 shl 32) or (group1 shl 16) or group2

            val group4 = uuidString.hexToLong(24, 36)

            // The 16-bit group3 fills the top of the half and the 48-bit group4 the rest, so
            // group3 0x1234 and group4 0x56789abcdef0 give 0x123456789abcdef0.
            val lsb = (group3 shl 48) or group4

            return fromLongs(msb, lsb)
        }


        private val COMPARATOR = Comparator { a: Uuid, b: Uuid -> compareUuids(a, b) }

        // Orders by the unsigned most significant bits, then the unsigned least significant bits
        private fun compareUuids(a: Uuid, b: Uuid): Int {
            return if (a.mostSignificantBits != b.mostSignificantBits) {
                // Unsigned comparison sorts a half with its top bit set, such as
                // 0x8000000000000000, after 0x7FFFFFFFFFFFFFFF, where signed comparison would put
                // it first.
                a.mostSignificantBits.toULong().compareTo(b.mostSignificantBits.toULong())
            } else a.leastSignificantBits.toULong().compareTo(b.leastSignificantBits.toULong())
        }
    }

    /**
     * The most significant bits of the 128 bit uuid with group0, group1 and group2 respectively
     * from the left side.
     */
    private val mostSignificantBits: Long = mostSignificantBits

    /**
     * The least significant bits of the 128 bit uuid: group3 and group4 from the left
     * side.
     */
    private val leastSignificantBits: Long = leastSignificantBits

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is Uuid) return false

        return mostSignificantBits == obj.mostSignificantBits
                && leastSignificantBits == obj.leastSignificantBits
    }

    /**
     * For example halves 0x0000000100000000 and 0 give 0x100000000, which folds to 0x100000001 and
     * truncates to 1.
     */
    override fun hashCode(): Int {
        val result = mostSignificantBits xor leastSignificantBits
        return (result xor (result shr 32)).toInt()
    }

    override fun toString(): String {
        // The ushr shifts move each group to the low bits: ushr 48 isolates group3, and ushr 16
        // and ushr 32 bring group1 and group0 down.
        val uuidChars = ByteArray(36)
        // Each group is written as hex at its fixed offset, separated by '-'
        HexCodec.writeHex(leastSignificantBits, uuidChars, 24, 6)
        uuidChars[23] = '-'.code.toByte()
        HexCodec.writeHex(leastSignificantBits ushr 48, uuidChars, 19, 2)
        uuidChars[18] = '-'.code.toByte()
        HexCodec.writeHex(mostSignificantBits, uuidChars, 14, 2)
        uuidChars[13] = '-'.code.toByte()
        HexCodec.writeHex(mostSignificantBits ushr 16, uuidChars, 9, 2)
        uuidChars[8] = '-'.code.toByte()
        HexCodec.writeHex(mostSignificantBits ushr 32, uuidChars, 0, 4)
        // Hex digits and hyphens are single bytes in UTF-8, so the 36 bytes decode to 36
        // characters.
        return uuidChars.decodeToString()
    }
}
