/*
 * Opens the app database through Database.create under Robolectric, then writes and reads through
 * four DAOs that DatabaseModule hands out. One test covers cards, notification metrics and loyalty
 * cards in turn, then checks that the accounts list is empty. JUnit makes a new instance for each
 * test, so each test opens its own database, and the database is closed after each test.
 */
package database

import app.card5.BrariRa
import app.card5.NorviTecEntity
import app.card5.NotificationMetric
import app.di5.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.ShadowSupportOpenHelperFactory
import java.math.BigDecimal

/**
 * The app's Room database as `DatabaseModule` builds it, on the framework's SQLite in place of
 * SQLCipher (see [ShadowSupportOpenHelperFactory]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class], instrumentedPackages = ["database"])
class DatabaseTest {

    private val context = RuntimeEnvironment.getApplication()
    private val database = Database.create(context, "device-uuid")

    /**
     * Database is cast to RoomDatabase to close it; everywhere else it is reached only through the
     * DAOs.
     */
    @After
    fun close() {
        (database as androidx.room.RoomDatabase).close()
    }

    /**
     * Both cards get the same balance, expiry and state; their tokens carry the phone number, so
     * the two rows differ.
     */
    private fun card(phone: String, main: Boolean) = BrariRa(
        phoneNumber = phone,
        balance = BigDecimal("1500.50"),
        accessToken = "access-$phone",
        expireDate = 1_700_000_000_000L,
        refreshToken = "refresh-$phone",
        isMain = main,
        state = BrariRa.CardState.ACTIVE,
        errorMessage = null,
    )

    @Test
    fun theDaosWriteAndReadTheirTables() = runBlocking {
        val cards = DatabaseModule.provideBrariRaDao(database)
        cards.insertCard(card("998901111111", main = true))
        // A new main card takes the main mark from the earlier one.
        cards.insertCard(card("998902222222", main = true))

        // The first card was inserted as main but reads back as not main, and both rows remain:
        // getAllCards returns 2.
        assertEquals(false, cards.getCardByPhone("998901111111")?.isMain)
        val main = cards.getCardByPhone("998902222222")!!
        assertEquals(true, main.isMain)
        // BigDecimal equality includes scale, so this also shows that "1500.50" keeps its scale of
        // 2 through storage.
        assertEquals(BigDecimal("1500.50"), main.balance)
        assertEquals(BrariRa.CardState.ACTIVE, main.state)
        assertEquals(2, cards.getAllCards().size)

        val metrics = DatabaseModule.provideReceiptDao(database)
        metrics.insert(NotificationMetric("news-1", "1234", "push"))
        assertEquals(listOf(NotificationMetric("news-1", "1234", "push")), metrics.getAll())

        val loyalty = DatabaseModule.provideNorviTecDao(database)
        val loyaltyCard = NorviTecEntity(
            cardPanNumber = "9860000011112222", cardToken = "token", isMain = true, qrCodeId = "qr-1",
            title = "Card", xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
            balance = BigDecimal("42"),
        )
        loyalty.insert(loyaltyCard)
        // The whole entity reads back equal to what went in, looked up by its cardPanNumber.
        assertEquals(loyaltyCard, loyalty.getById("9860000011112222"))

        assertTrue(DatabaseModule.provideAppDao(database).getAccounts().isEmpty())
    }
}
