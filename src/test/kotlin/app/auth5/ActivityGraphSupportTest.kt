package app.auth5

import app.auth7.OtpTimestampSource
import javax.inject.Provider
import loyal.ListStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Supports of the activity graph, made by its factories over in-memory preferences. */
class ActivityGraphSupportTest {

    /**
     * List storage kept in memory; clear() only empties the items and leaves isActive as it is.
     */
    private class MemoryList : ListStorage {
        override var isActive: Boolean = false
        override var items: List<String> = emptyList()
        override fun clear() {
            items = emptyList()
        }
    }

    /**
     * Holds the last OTP send time in millis so a test can move it back by hand.
     */
    private class MemoryOtpTime(var time: Long = 0L) : OtpTimestampSource {
        override fun getLastSentOtpTime(): Long = time
        override fun setLastSentOtpTime(value: Long) {
            time = value
        }
    }

    @Test
    fun cardOrderKeepsPhoneCardsBesidePansUnderOnePrefix() {
        val storage = MemoryList()
        val cards = CardReorderFactory.create(Provider { storage }).get()

        cards.addCard("8600123412341234")
        cards.addPhoneCard("998901234567")

        // A phone card is stored with the "ZP" prefix after the bank card, while getCardsByNumber
        // gives it back without the prefix at its list position.
        assertEquals(listOf("8600123412341234", "ZP998901234567"), storage.items)
        assertEquals(mapOf("8600123412341234" to 0, "998901234567" to 1), cards.getCardsByNumber())

        cards.removePhoneCard("998901234567")
        assertEquals(listOf("8600123412341234"), storage.items)
    }

    @Test
    fun otpCanBeSentAgainOnlyAfterTwoMinutes() {
        val time = MemoryOtpTime()
        val otp = SendOtpSourceFactory.create(Provider<OtpTimestampSource> { time }).get()

        otp.updateTimestamp()
        assertFalse(otp.isExpired())
        // The window is 120 seconds, and the range allows for milliseconds passing since
        // updateTimestamp.
        assertTrue(otp.remainingSeconds() in 119..120)

        // Moving the send time 121 seconds into the past puts it one second beyond the window.
        time.time = System.currentTimeMillis() - 121_000L
        assertTrue(otp.isExpired())
        // An expired window reports -1 rather than zero or a negative count.
        assertEquals(-1, otp.remainingSeconds())
    }
}
