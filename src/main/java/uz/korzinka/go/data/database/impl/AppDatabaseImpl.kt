/*
 * Abstract Room database that also implements the Database interface and has an empty companion
 * object.
 */
package uz.korzinka.go.data.database.impl

import androidx.room.RoomDatabase
import database.Database

abstract class AppDatabaseImpl: RoomDatabase(), Database {

    companion object
}
