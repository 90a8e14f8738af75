/*
 * Sorts a database file into missing, SQLCipher-encrypted, plain or unreadable, and rewrites a
 * plain file as an encrypted one under the same path; encrypt expects a file that getState found
 * UNENCRYPTED.
 */
package Ab

import android.database.sqlite.SQLiteDatabase as PlainDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import java.io.File

/** Checks and converts the database file for SQLCipher before Room opens it. */
object DatabaseEncryptor {

    fun getState(path: File, passphrase: ByteArray, hook: SQLiteDatabaseHook): StoresIntent {
        if (!path.exists()) return StoresIntent.DOES_NOT_EXIST
        // Any failure, whether a wrong key or a plain file, falls through to the plain check.
        runCatching {
            SQLiteDatabase.openDatabase(path.absolutePath, passphrase, null, SQLiteDatabase.OPEN_READONLY, null, hook)
                .use { it.version }
        }.onSuccess { return StoresIntent.ENCRYPTED }
        return runCatching {
            PlainDatabase.openDatabase(path.absolutePath, null, PlainDatabase.OPEN_READONLY).use { it.version }
        }.fold({ StoresIntent.UNENCRYPTED }, { StoresIntent.CORRUPT })
    }

    /** Copies the plain file into an encrypted one with the same name and schema version. */
    fun encrypt(path: File, passphrase: ByteArray, hook: SQLiteDatabaseHook) {
        // For app.db the copy is app.db.encrypted in the same folder; a leftover from an earlier
        // run is deleted first, so the attach starts from an empty file.
        val encrypted = File(path.parentFile, path.name + ".encrypted")
        encrypted.delete()
        // The empty key opens the source as plain SQLite; its version is read here and written to
        // the copy afterwards.
        val version = SQLiteDatabase.openDatabase(path.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE, null, null).use { db ->
            db.rawExecSQL("ATTACH DATABASE ? AS encrypted KEY ?", encrypted.absolutePath, String(passphrase))
            db.rawExecSQL("SELECT sqlcipher_export('encrypted')")
            db.rawExecSQL("DETACH DATABASE encrypted")
            db.version
        }
        SQLiteDatabase.openDatabase(encrypted.absolutePath, passphrase, null, SQLiteDatabase.OPEN_READWRITE, null, hook)
            .use { it.version = version }
        // The plain file is removed only after the copy holds its data and version, and then the
        // copy takes its name.
        path.delete()
        encrypted.renameTo(path)
    }
}
