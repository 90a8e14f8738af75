package uz.anglesey_food.korzinka.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import uz.anglesey_food.korzinka.room.dao.CardDao
import uz.anglesey_food.korzinka.room.dao.OrderDao
import uz.anglesey_food.korzinka.room.entity.CardDb
import uz.anglesey_food.korzinka.room.entity.OrderDb

/**
 * Any column change in CardDb or OrderDb needs a higher version number.
 */
@Database(entities = [CardDb::class, OrderDb::class], version = 5)
abstract class MyRoomDb: RoomDatabase() {

    abstract fun cardDao(): CardDao
    abstract fun orderDao(): OrderDao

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
