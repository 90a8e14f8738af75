/*
 * A Robolectric test of LoyaltyCardDaoImpl through NewsDao over CardsDb. The method names do not
 * match what the tests show: getById reads one card, getLatest the main card, getCount the card
 * numbers and clear every card. getUnread clears the main flag, deleteById makes a card main and
 * keeps it, and deleteAll removes every card, after which getAll returns null.
 */
package app.card4

import androidx.room.Room
import app.card5.NorviTecEntity
import app.data.model.ExpirationPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/** The loyalty card DAO as Room generated it, through the NewsDao the app's graph hands out. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardDaoImplTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CardsDb::class.java).build()
    /**
     * Each test gets its own in-memory database, closed after the test.
     */
    private val dao: NewsDao = LoyaltyCardDaoImpl(db)

    @After
    fun close() = db.close()

    /**
     * Each card carries one expiration point of 150; only the number and main flag vary.
     */
    private fun card(number: String, main: Boolean) = NorviTecEntity(
        cardPanNumber = number, cardToken = "t-$number", isMain = main, qrCodeId = "q-$number", title = "",
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
        expirationPoints = listOf(ExpirationPoint("2026-12-31", BigDecimal("150"))),
    )

    /**
     * clear() returns an untyped result, so it is cast to a list of cards without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun all() = dao.clear() as List<NorviTecEntity>

    @Test
    fun cardsAreReadBackWithTheirExpiringPointsAndOneIsMain() = runBlocking {
        dao.insert(card("1001", main = true))
        dao.insert(card("1002", main = false))

        val stored = dao.getById("1002") as NorviTecEntity
        // The expiration point list survives storage with its value intact.
        assertEquals(BigDecimal("150"), stored.expirationPoints.single().value)
        assertEquals("1001", (dao.getLatest() as NorviTecEntity).cardPanNumber)
        // getCount gives the card numbers, here in the order 1001, 1002.
        assertEquals(listOf("1001", "1002"), dao.getCount())
        assertEquals(2, all().size)
    }

    @Test
    fun aCardIsMadeMainAfterTheFlagIsClearedAndAllGoOnLogout() = runBlocking {
        dao.insert(card("1001", main = true))
        dao.insert(card("1002", main = false))

        // getUnread clears every card's main flag, and deleteById then sets it on 1002 without
        // removing the row, so 1002 ends up the only main card.
        dao.getUnread()
        dao.deleteById("1002")

        assertEquals(listOf("1002"), all().filter { it.isMain }.map { it.cardPanNumber })
        dao.deleteAll()
        // After deleteAll, getAll returns null instead of an empty result.
        assertNull(dao.getAll())
    }
}
