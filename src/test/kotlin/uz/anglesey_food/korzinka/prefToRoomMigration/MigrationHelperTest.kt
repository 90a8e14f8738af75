/*
 * Runs MigrationHelper.updateHistory on histories that Gson parses from the JSON list kept in the
 * preferences, writing to an in-memory MyRoomDb that allows main-thread queries and is closed
 * after the test. It checks that a history fills the matching stored card's token, phone and end
 * balance, keeps the stored amount where the history has none, turns a missing status into Active,
 * and adds no row for a card code that is not stored.
 */
package uz.anglesey_food.korzinka.prefToRoomMigration

import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.anglesey_food.korzinka.datasource.History
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus

@RunWith(RobolectricTestRunner::class)
class MigrationHelperTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyRoomDb::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun oldHistoryFromPrefsUpdatesStoredCardsOnly() = runBlocking {
        // The card starts Blocked with accrued 5, so the Active status and the kept amount checked
        // below can only come from the migration.
        db.cardDao().updateOrInsertIfNotExist(CardDb("100").apply { status = CardStatus.Blocked; accrued = "5" })
        // The old preferences kept the histories as one JSON list under "api:history".
        val json = """[{"token":"t1","code_card":"100","pr_phone":"998901234567","end_balance":"42"},
            {"token":"t2","code_card":"200","status":1}]"""
        val histories: List<History> = Gson().fromJson(json, object : TypeToken<List<History>>() {}.type)

        val helper = MigrationHelper(db)
        histories.forEach { helper.updateHistory(it) }

        val card = db.cardDao().getCardByCardCode("100")!!
        assertEquals("t1", card.token)
        assertEquals("998901234567", card.phoneNum)
        assertEquals("42", card.endBalance)
        // A null amount keeps the stored one; a missing status becomes Active.
        assertEquals("5", card.accrued)
        assertEquals(CardStatus.Active, card.status)
        // A history without a stored card adds nothing.
        assertNull(db.cardDao().getCardByCardCode("200"))
    }
}
