package uz.anglesey_food.korzinka.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import uz.anglesey_food.korzinka.room.dao.CardDao
import uz.anglesey_food.korzinka.room.dao.OrderDao
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.CardStatus
import uz.anglesey_food.korzinka.room.entity.OrderDb

/**
 * Any column change in CardDb or OrderDb needs a higher version number.
 */
@Database(entities = [CardDb::class, OrderDb::class], version = 5)
abstract class MyRoomDb: RoomDatabase() {

    abstract fun cardDao(): CardDao
    abstract fun orderDao(): OrderDao

    /** The cards whose status is Active, as a list the dashboard may sort. */
    suspend fun getActiveCards(): MutableList<CardDb> =
        cardDao().getCardsByStatus(CardStatus.Active).toMutableList()

    /** Title and background (the card's chosen design) of each card that is not blocked. */
    suspend fun getAllNonBlockedMembersTitlesWithColors(): List<Pair<String?, Int>> =
        cardDao().getCardsByStatusNot(CardStatus.Blocked).map {
            Pair(it.name, Pref.BACKGROUND[Pref.getBackgroundPosition(it.cardCode)])
        }

    suspend fun getCountNonBlockedCards(): Int = cardDao().countCardsByStatusNot(CardStatus.Blocked)

    /**
     * Sets the status (a [CardStatus] ordinal) of the card with code [id]; returns the number of
     * rows changed. An ordinal outside [CardStatus] throws.
     */
    suspend fun updateCardStatusById(id: String, status: Int): Int =
        cardDao().updateCardStatus(id, CardStatus.values()[status])

    /** The cards the last server replies left in the database; null when there are none. */
    suspend fun getCachedMyCardsResponse(): MyCardsResponse? =
        cardDao().getAllCards().takeIf { it.isNotEmpty() }?.let { MyCardsResponse(it) }

    companion object {
        @Volatile private var INSTANCE: MyRoomDb? = null
        private const val DB_NAME = "korzinka_db"

        /**
         * Synchronized with the volatile field, so only one database object is ever built and
         * reused.
         */
        @Synchronized
        fun getInstance(context: Context): MyRoomDb {
            if (INSTANCE == null) INSTANCE = create(context)
            return INSTANCE!!
        }

        private fun create(context: Context): MyRoomDb {
            return Room.databaseBuilder(context, MyRoomDb::class.java,
                DB_NAME
            ).build()
        }
    }
}
