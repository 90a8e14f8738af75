/*
 * Declares the DAO accessors of the app database and builds it as an SQLCipher-encrypted Room
 * database. Before Room opens the file, create checks its encryption state with the same
 * passphrase and hook that the open helper later uses. A plain file is converted in place and a
 * corrupt one is deleted, so Room then opens an encrypted file or creates a new one. The returned
 * instance is an AppDatabaseImpl that Room upgrades through a chain of migrations.
 */
package database

import Ab.DatabaseEncryptor
import Ab.StoresIntent
import android.content.Context
import androidx.room.Room
import app.card.db.CardDatabaseMigrations
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import app.card4.AppDao
import app.card4.ListRepository
import app.card4.NewsDao
import app.card4.NotificationMetricDao
import app.card4.SyncRepository
import app.card4.BrariRaEntityDao
import uz.korzinka.go.data.database.impl.AppDatabaseImpl

/**
 * Encrypted application database.
 */
interface Database {
    fun userDao(): SyncRepository
    fun orderDao(): NotificationMetricDao
    fun favoritesDao(): AppDao
    fun cartDao(): ListRepository
    fun catalogDao(): NewsDao
    fun searchDao(): BrariRaEntityDao

    companion object {
        /**
         * Creates a database instance.
         * @param context Application context
         * @param key Password for database encryption
         * @return Database instance
         */
        fun create(context: Context, key: String): Database {
            // This file name is also the one passed to deleteDatabase and to Room, so the state
            // check, the encryption and Room all act on one file.
            val path = context.getDatabasePath("korzinka_db")

            // These UTF-8 bytes are the single passphrase shared by the state check, the in-place
            // encryption and the open helper; a different key no longer matches an already
            // encrypted file.
            val passphrase = key.toByteArray()
            // The native library is loaded before any SQLCipher call below touches the file.
            System.loadLibrary("sqlcipher")

            val encHook = object : SQLiteDatabaseHook {
                override fun preKey(connection: SQLiteConnection) {}

                override fun postKey(connection: SQLiteConnection) {
                    connection.run {
                        val licenseKey = "YOUR_SQLCIPHER_LICENSE_KEY"
                        execute("PRAGMA cipher_license = '$licenseKey';", emptyArray(), null)
                    }
                }
            }

            val encryptionStatus = DatabaseEncryptor.getState(path, passphrase, encHook)

            // A plain database is encrypted in place, a corrupt one is dropped
            when (encryptionStatus) {
                StoresIntent.UNENCRYPTED -> {
                    DatabaseEncryptor.encrypt(path, passphrase, encHook)
                }

                StoresIntent.CORRUPT -> {
                    context.deleteDatabase("korzinka_db")
                }

                else -> {}
            }

            val factory = SupportOpenHelperFactory(passphrase, encHook, false)

            // The migrations form an unbroken chain from version 1 to 13, so a file at any version
            // in that range is upgraded one step at a time.
            return Room.databaseBuilder(
                context,
                AppDatabaseImpl::class.java,
                "korzinka_db"
            ).addMigrations(
                CardDatabaseMigrations.MIGRATION_1_2,
                CardDatabaseMigrations.MIGRATION_2_3,
                CardDatabaseMigrations.MIGRATION_3_4,
                CardDatabaseMigrations.MIGRATION_4_5,
                CardDatabaseMigrations.MIGRATION_5_6,
                CardDatabaseMigrations.MIGRATION_6_7,
                CardDatabaseMigrations.MIGRATION_7_8,
                CardDatabaseMigrations.MIGRATION_8_9,
                CardDatabaseMigrations.MIGRATION_9_10,
                CardDatabaseMigrations.MIGRATION_10_11,
                CardDatabaseMigrations.MIGRATION_11_12,
                CardDatabaseMigrations.MIGRATION_12_13,
            ).openHelperFactory(
                factory
            )
                .build()
        }
    }
}
