package uz.anglesey_food.korzinka.room

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyRoomDbTest {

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
        assertEquals(listOf("1"), dao.getAllCards().map { it.cardCode })
    }
}
