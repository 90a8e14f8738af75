package app.auth5

import app.auth7.OtpTimestampSource
import loyal.ListStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardStoreTest {

    private class MemoryList : ListStorage {
        override var isActive = false
        override var items: List<String> = emptyList()
        override fun clear() { items = emptyList() }
    }

    @Test
    fun phoneCardsShareTheListUnderThePrefixAndComeBackWithoutIt() {
        val list = MemoryList()
        val store = CardStore(list)

        store.addCard("8600111122223333")
        store.addPhoneCard("998901234567")
        store.addCard("8600444455556666")
        assertEquals(listOf("8600111122223333", "ZP998901234567", "8600444455556666"), list.items)
        assertEquals(
            mapOf("8600111122223333" to 0, "998901234567" to 1, "8600444455556666" to 2),
            store.getCardsByNumber(),
        )

        store.removePhoneCard("998901234567")
        store.removeCard("8600111122223333")
        assertEquals(listOf("8600444455556666"), list.items)
    }

    @Test
    fun cardEnabledPolicyTogglesOnlyTheActiveFlag() {
        val list = MemoryList().apply { items = listOf("8600111122223333") }
        val policy = CardEnabledPolicy(list)

        policy.setCardEnabled(true)

        assertTrue(policy.isCardEnabled())
        assertEquals(listOf("8600111122223333"), list.items)
    }

    @Test
    fun otpTimestampExpiresStrictlyAfterTwoMinutes() {
        val source = object : OtpTimestampSource {
            var time = 0L
            override fun getLastSentOtpTime() = time
            override fun setLastSentOtpTime(value: Long) { time = value }
        }
        val policy = ReviewTimestampPolicy(source)

        policy.updateTimestamp()
        assertFalse(policy.isExpired())
        assertTrue(policy.remainingSeconds() in 119..120)

        source.time = System.currentTimeMillis() - 150_000
        assertTrue(policy.isExpired())
        assertTrue(policy.remainingSeconds() <= -30)
    }
}
