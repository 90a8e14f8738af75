/*
 * Gives the Room DAO tests a database and tests the bank card DAO through SyncRepository. CardsDb
 * is an abstract RoomDatabase, and Room's builder creates the class named CardsDb_Impl in the same
 * package. Here that class opens a version 1 database whose onCreate creates the five tables the
 * DAOs query. Each test gets a new in-memory database, adds cards with syncEntry and checks the
 * main-card flag, deletion and the type-based reads.
 */
package app.card4

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.card5.BankCardEntity
import app.data.model.CardType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/** A database of just the card, loyalty card and catalog tables, in their last migration's form, for the generated DAO. */
abstract class CardsDb : RoomDatabase()

/**
 * Keeps the underscore, because Room's builder finds the implementation by the name CardsDb_Impl.
 */
@Suppress("ClassName")
class CardsDb_Impl : CardsDb() {
    /**
     * Builds the open helper from Room's config: the name is taken from the config, and the
     * callback declares version 1.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    // Runs when a fresh database is first opened; table and column names must
                    // match what the DAO queries use, or those queries fail.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL(
                            "CREATE TABLE bank_cards (bank_card_number TEXT NOT NULL PRIMARY KEY, balance TEXT, " +
                                "bank_card_token TEXT NOT NULL, bank_logo_url TEXT, card_type TEXT NOT NULL, " +
                                "is_active INTEGER NOT NULL, is_main INTEGER NOT NULL DEFAULT 0, title TEXT NOT NULL)"
                        )
                        // The zood_pay_cards table has no default on is_main, unlike bank_cards,
                        // where a missing value becomes 0.
                        db.execSQL(
                            "CREATE TABLE zood_pay_cards (phone_number TEXT NOT NULL PRIMARY KEY, balance TEXT NOT NULL, " +
                                "access_token TEXT NOT NULL, expire_date INTEGER NOT NULL, refresh_token TEXT NOT NULL, " +
                                "is_main INTEGER NOT NULL, state TEXT NOT NULL, error_message TEXT)"
                        )
                        // In loyal_cards, birthday_status defaults to 1 when an insert leaves it
                        // out.
                        db.execSQL(
                            "CREATE TABLE loyal_cards (card_number TEXT NOT NULL PRIMARY KEY, accrued TEXT NOT NULL, " +
                                "background TEXT NOT NULL, balance TEXT NOT NULL, token TEXT NOT NULL, " +
                                "expiration_points TEXT NOT NULL, is_main INTEGER NOT NULL, qr_id TEXT NOT NULL, " +
                                "state TEXT NOT NULL, title TEXT NOT NULL, turnover_month TEXT NOT NULL, " +
                                "turnover_quarter TEXT NOT NULL, upt_monthly_bonus TEXT NOT NULL, " +
                                "upt_quarter_bonus TEXT NOT NULL, x TEXT NOT NULL, y TEXT NOT NULL, z TEXT NOT NULL, " +
                                "birthday_status INTEGER NOT NULL DEFAULT 1)"
                        )
                        db.execSQL("CREATE TABLE catalog_categories (id INTEGER NOT NULL PRIMARY KEY, title TEXT NOT NULL, sorting INTEGER NOT NULL)")
                        db.execSQL(
                            "CREATE TABLE catalog_products (id INTEGER NOT NULL PRIMARY KEY, sorting INTEGER NOT NULL, " +
                                "categoryId INTEGER NOT NULL, actualPrice TEXT NOT NULL, imageUrl TEXT NOT NULL, " +
                                "marketPlaceName TEXT NOT NULL, name TEXT NOT NULL, oldPrice TEXT, perUnitValue TEXT, " +
                                "priceType TEXT NOT NULL, productUrl TEXT, promotionType TEXT, type TEXT NOT NULL, " +
                                "weight TEXT, promotionTags TEXT)"
                        )
                    }

                    // Nothing to do, because the version never moves past 1.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )

    /**
     * Names all five tables; the tracker rejects an observer of any table not listed here.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "bank_cards", "zood_pay_cards", "loyal_cards", "catalog_categories", "catalog_products")

    /**
     * Nothing is cleared here; each test gets a fresh database because JUnit creates a new
     * instance per test method.
     */
    override fun clearAllTables() = Unit
}

/** The bank card DAO as Room generated it, through the repository the app calls. */
@RunWith(RobolectricTestRunner::class)
class BankCardDaoImplTest {

    /**
     * Because this is an instance field, each test method gets its own in-memory database, and
     * close shuts it after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CardsDb::class.java).build()
    private val cards: SyncRepository = BankCardDaoImpl(db)

    @After
    fun close() = db.close()

    /**
     * Each card has balance 12.50, token "t-" plus its number and title "card " plus its number;
     * only the number, type and main flag vary.
     */
    private fun card(number: String, type: CardType, main: Boolean = false) =
        BankCardEntity(number, BigDecimal("12.50"), "t-$number", null, type, true, main, "card $number")

    /**
     * Reads every card through clearLocal and keeps the numbers of those flagged main.
     */
    private fun mainCards() = runBlocking { cards.clearLocal().filter { it.isMain }.map { it.bankCardPanNumber } }

    @Test
    fun aNewMainCardTakesTheMainFlagFromTheOthers() = runBlocking {
        // Both of the first two cards arrive flagged main; afterwards only the later one, 9860,
        // keeps the flag, and the non-main 4111 leaves it alone.
        cards.syncEntry(card("8600", CardType.UZCARD, main = true))
        cards.syncEntry(card("9860", CardType.HUMO, main = true))
        cards.syncEntry(card("4111", CardType.VISA))

        assertEquals(listOf("9860"), mainCards())
        // refreshAll returns the main card's number.
        assertEquals("9860", cards.refreshAll())
        // BigDecimal equality also compares scale, so the balance must come back as 12.50, not
        // 12.5.
        assertEquals(BigDecimal("12.50"), cards.fetchRecord("4111")!!.balance)
    }

    @Test
    fun deletingTheMainCardHandsTheFlagToAnotherCard() = runBlocking {
        cards.syncEntry(card("8600", CardType.UZCARD, main = true))
        cards.syncEntry(card("4111", CardType.VISA))

        // pushEntry deletes the given card; since it was the main card, the flag moves to the one
        // left, 4111.
        cards.pushEntry(cards.fetchRecord("8600")!!)

        assertNull(cards.fetchRecord("8600"))
        assertEquals(listOf("4111"), mainCards())
    }

    @Test
    fun localAndForeignCardsAreReadApartAndTheTableEmptiesOnCommit() = runBlocking {
        cards.syncEntry(card("8600", CardType.UZCARD))
        cards.syncEntry(card("9860", CardType.HUMO))
        cards.syncEntry(card("5555", CardType.MASTERCARD))

        // pullChanges gives the two cards of the types the test name calls local, compared as a
        // set so order is not checked; flushQueue gives only the 5555 card.
        assertEquals(setOf("8600", "9860"), cards.pullChanges().map { it.bankCardPanNumber }.toSet())
        assertEquals(listOf("5555"), cards.flushQueue().map { it.bankCardPanNumber })

        cards.commitChanges()
        // After commitChanges empties the table, validateState has no card to answer with and
        // returns null.
        assertNull(cards.validateState())
    }
}
