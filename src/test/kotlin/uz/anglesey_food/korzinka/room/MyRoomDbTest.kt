/*
 * Exercises MyRoomDb's DAOs and its own queries on an in-memory database built for each test
 * instance and closed after it, plus one file-backed database. updateOrInsertIfNotExist leaves
 * existing cards and orders untouched, updateOrder stores a new order and updates a stored one,
 * status updates by code change the non-blocked count and the active list, and a file carrying the
 * declared version opens with its rows.
 */
package uz.anglesey_food.korzinka.room

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus
import uz.anglesey_food.korzinka.room.entity.OrderDb
import uz.anglesey_food.korzinka.room.entity.OrderStatus

@RunWith(RobolectricTestRunner::class)
class MyRoomDbTest {

    /**
     * allowMainThreadQueries lets runBlocking call the DAOs on the test thread, which Room
     * otherwise refuses.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyRoomDb::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    private fun card(code: String, token: String, name: String) =
        CardDb(code).apply { this.token = token; this.name = name; status = CardStatus.Active }

    @Test
    fun insertsOnlyMissingCardsAndDeletesByToken() = runBlocking {
        val dao = db.cardDao()
        dao.updateOrInsertIfNotExist(listOf(card("1", "t1", "first"), card("2", "t2", "second")))

        // An existing code keeps its stored row.
        dao.updateOrInsertIfNotExist(card("1", "t1", "renamed"))
        assertEquals("first", dao.getCardByCardCode("1")!!.name)
        assertEquals(CardStatus.Active, dao.getCardByCardCode("2")!!.status)

        dao.deleteCardsByTokens(listOf("t2"))
        // Deletion matches rows by token, so t2 removes card 2 and leaves card 1.
        assertEquals(listOf("1"), dao.getAllCards().map { it.cardCode })
    }

    @Test
    fun insertsOnlyMissingOrders() = runBlocking {
        val dao = db.orderDao()
        dao.updateOrInsertIfNotExist(OrderDb("7").apply { orderToken = "o7"; phoneNum = "998901234567"; status = OrderStatus.Done })

        // An order already stored keeps its fields when written again as the migration builds it.
        dao.updateOrInsertIfNotExist(listOf(OrderDb("7").apply { orderToken = "o7"; phoneNum = "998901234567" }, OrderDb("8")))
        assertEquals(OrderStatus.Done, dao.getOrderByOrderId("7")!!.status)
        // Order 8 was not stored, so it is inserted beside 7.
        assertEquals(listOf("7", "8"), dao.getAllOrders().map { it.id })
    }

    @Test
    fun updateOrderStoresANewOrderAndUpdatesAStoredOne() = runBlocking {
        val dao = db.orderDao()
        dao.updateOrder(OrderDb("9").apply { orderToken = "o9" })
        dao.updateOrder(OrderDb("9").apply { orderToken = "o9"; status = OrderStatus.Done })
        assertEquals(OrderStatus.Done, dao.getOrderByOrderId("9")!!.status)
    }

    @Test
    fun statusUpdateByCodeTakesACardOutOfTheActiveList() = runBlocking {
        val dao = db.cardDao()
        dao.updateOrInsertIfNotExist(
            listOf(card("1", "t1", "first"), card("2", "t2", "second").apply { status = CardStatus.Blocked }, card("3", "t3", "third"))
        )
        // Cards 1 and 3 are Active and 2 is Blocked, so two are not blocked.
        assertEquals(2, db.getCountNonBlockedCards())

        // As the dashboard's block action sends it: the status's ordinal.
        assertEquals(1, db.updateCardStatusById("1", CardStatus.Pending.ordinal))
        assertEquals(CardStatus.Pending, dao.getCardByCardCode("1")!!.status)
        // Only Active cards are listed, so Pending card 1 drops out and Blocked card 2 stays out.
        assertEquals(listOf("3"), db.getActiveCards().map { it.cardCode })
        // A pending card is not blocked.
        assertEquals(2, db.getCountNonBlockedCards())

        // An unknown code changes no row.
        assertEquals(0, db.updateCardStatusById("9", CardStatus.Blocked.ordinal))
        assertEquals(listOf("first", "second", "third"), dao.getAllCards().map { it.name })
    }

    @Test
    fun opensAnInstalledFileAtTheDeclaredVersion() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // A database is first written to installed.db and closed so its file exists on disk.
        Room.databaseBuilder(context, MyRoomDb::class.java, "installed.db").allowMainThreadQueries().build().apply {
            cardDao().updateOrInsertIfNotExist(card("1", "t1", "first"))
            close()
        }
        // The installed release's file carries the version that MyRoomDb declares (5).
        SQLiteDatabase.openDatabase(context.getDatabasePath("installed.db").path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            // Setting SQLite's user_version to 5 makes Room find no version change on opening, so
            // no migration runs and the stored row reads back.
            version = 5
            close()
        }

        val installed = Room.databaseBuilder(context, MyRoomDb::class.java, "installed.db").allowMainThreadQueries().build()
        assertEquals("first", installed.cardDao().getCardByCardCode("1")!!.name)
        installed.close()
    }
}
