/*
 * Holds the Room schema migrations for versions 1 through 13 of the card database, one Migration
 * object per step, each changing the schema with raw SQL through execSQL. The steps that rebuild
 * loyal_cards and bank_cards rename the old table, create the new one, copy rows with INSERT ...
 * SELECT and then drop the old table, since SQLite's ALTER TABLE cannot change existing column
 * constraints. MIGRATION_1_2 instead buffers every card row in memory before dropping and
 * recreating the table through createCardTable. MIGRATION_11_12 checks columnExists before adding
 * a column, so it does nothing when the column is already there.
 */
package app.card.db

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each public val is one Room Migration between two consecutive schema versions, from 1 to 13;
 * internal visibility keeps them inside this module.
 */
internal object CardDatabaseMigrations {
    /**
     * Rebuilds the `card` table with the new schema, copying its existing rows,
     * and creates the `bonus`, `account` and `bank_card` tables.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        // Rows are copied in Kotlin rather than with INSERT ... SELECT because the old table must
        // be dropped before createCardTable can reuse the name, so every row is read into memory
        // first. Columns absent from the ContentValues, here only dashboard_order_pos, take their
        // DEFAULT, so each migrated card gets position 0.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Each name read below must exist in the version 1 table: getColumnIndex returns -1
            // for an unknown name.
            val cursor = db.query("SELECT * FROM card")

            // use closes the cursor when the block ends, including when a read or an insert
            // throws.
            cursor.use {
                val newCardEntries: MutableList<ContentValues> = mutableListOf()

                // moveToFirst is false for an empty table, which sends control to the else branch
                // that rebuilds the table with nothing to copy.
                if (it.moveToFirst()) {
                    while (!it.isAfterLast) {
                        // One ContentValues per row, keyed by the new column names, which match
                        // the old ones one for one.
                        val newCardContentValue = ContentValues().apply {
                            put(
                                "barcode_number",
                                it.getString(it.getColumnIndex("barcode_number"))
                            )

                            put("token", it.getString(it.getColumnIndex("token")))

                            // qr_id, x, y and z are read as longs for the INTEGER NOT NULL columns
                            // of the new table.
                            put("qr_id", it.getLong(it.getColumnIndex("qr_id")))
                            put("x", it.getLong(it.getColumnIndex("x")))
                            put("y", it.getLong(it.getColumnIndex("y")))
                            put("z", it.getLong(it.getColumnIndex("z")))

                            put("phone_num", it.getString(it.getColumnIndex("phone_num")))
                            put("name", it.getString(it.getColumnIndex("name")))

                            put(
                                "added_to_application_date",
                                it.getLong(it.getColumnIndex("added_to_application_date"))
                            )

                            // An explicit NULL is stored as given; the 'Active' default fills the
                            // status column only when the column is left out of the insert.
                            put("status", it.getString(it.getColumnIndex("status")))
                            put("accrued", it.getString(it.getColumnIndex("accrued")))
                            put("debited", it.getString(it.getColumnIndex("debited")))
                            put("end_balance", it.getString(it.getColumnIndex("end_balance")))

                            put(
                                "turnover_month",
                                it.getString(it.getColumnIndex("turnover_month"))
                            )

                            put(
                                "turnover_quarter",
                                it.getString(it.getColumnIndex("turnover_quarter"))
                            )

                            put("monthly_bonus", it.getString(it.getColumnIndex("monthly_bonus")))
                            put("quarter_bonus", it.getString(it.getColumnIndex("quarter_bonus")))
                        }

                        // Rows are buffered here because the table is dropped only after the
                        // cursor has been fully read.
                        newCardEntries.add(newCardContentValue)

                        // Moving past the last row sets isAfterLast, which ends the loop.
                        it.moveToNext()
                    }

                    // Dropping the table also drops its indexes, which createCardTable relies on.
                    db.execSQL("DROP TABLE IF EXISTS `card`")
                    createCardTable(db)

                    // Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE, so a row that breaks a
                    // constraint makes insert throw and the migration fails; for example, two old
                    // rows with token 't' and qr_id 5 collide on the unique (token, qr_id) index.
                    newCardEntries.forEach { db.insert("card", 0, it) }
                } else {
                    // An empty table is still rebuilt, so version 2 has the same card schema
                    // either way.
                    db.execSQL("DROP TABLE IF EXISTS `card`")
                    createCardTable(db)
                }
            }

            // bonus, account and bank_card start empty; IF NOT EXISTS leaves any existing table of
            // the same name unchanged.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS 'bonus' ('card_number' TEXT NOT NULL PRIMARY KEY, 'bonus_first' TEXT, 'date_first' TEXT, 'bonus_second' TEXT, 'date_second' TEXT, 'bonus_third' TEXT, 'date_third' TEXT);"
            )

            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `account` (`phone_num` TEXT NOT NULL PRIMARY KEY, `profile_token` TEXT, `name` TEXT, `surname` TEXT, `patronymic` TEXT, `last_news_counter_request_timestamp` INTEGER);"
            )

            // This bank_card table is copied into bank_cards and dropped by MIGRATION_3_4.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS 'bank_card' ('card_number' TEXT NOT NULL PRIMARY KEY, 'name' TEXT, 'validity_date' TEXT NOT NULL, 'phone_num' TEXT NOT NULL, 'bank' TEXT, 'token' TEXT NOT NULL, 'active' INTEGER, 'state' INTEGER, 'balance' TEXT, 'added_to_application_date' INTEGER NOT NULL, 'dashboard_order_pos' INTEGER NOT NULL, 'card_type' TEXT NOT NULL);"
            )
        }
    }

    /**
     * Creates the version 2 card table and its unique index; it is only called from MIGRATION_1_2,
     * right after the old table is dropped. The index statement has no IF NOT EXISTS, so calling
     * this while the index still exists would throw.
     */
    private fun createCardTable(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS 'card' ('barcode_number' TEXT NOT NULL PRIMARY KEY, 'token' TEXT NOT NULL, 'qr_id' INTEGER NOT NULL DEFAULT 0, 'x' INTEGER NOT NULL DEFAULT 0, 'y' INTEGER NOT NULL DEFAULT 0, 'z' INTEGER NOT NULL DEFAULT 0, 'phone_num' TEXT NOT NULL, 'name' TEXT, 'added_to_application_date' INTEGER NOT NULL DEFAULT 0, 'status' TEXT NOT NULL DEFAULT 'Active', 'accrued' TEXT, 'debited' TEXT, 'end_balance' TEXT, 'turnover_month' TEXT, 'turnover_quarter' TEXT, 'monthly_bonus' TEXT, 'quarter_bonus' TEXT, 'dashboard_order_pos' INTEGER NOT NULL DEFAULT 0);"
        )
        // No two cards may share the same token and qr_id pair.
        db.execSQL("CREATE UNIQUE INDEX index_card_token_qr_id ON card (token, qr_id)")
    }

    /**
     * Adds an empty bank_card_history table; existing tables are untouched.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // transaction_number is an INTEGER PRIMARY KEY, which in SQLite is an alias for the
            // rowid.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS 'bank_card_history' ('transaction_number' INTEGER NOT NULL PRIMARY KEY, 'card_number' TEXT NOT NULL, " +
                        "'masked_pan' TEXT, 'time' INTEGER, 'amount' REAL, 'merchant_name' TEXT, 'merchant' TEXT, 'terminal' TEXT, 'city' TEXT, " +
                        "'address' TEXT, 'credit' INTEGER, 'reversal' INTEGER, 'fee' TEXT, 'trans_type' TEXT)"
            )
        }
    }

    /**
     * Moves to the version 4 model: each old table is copied into its replacement before being
     * dropped, and the new catalog tables are created empty. Bank cards keep number, balance,
     * token, type and active flag, with card_type mapped so 'Uzcard' becomes 'UZCARD' and any
     * other value, NULL included, becomes 'HUMO'; is_main takes its default 0. The account table
     * keeps only phone_num, renamed phone_number, by way of account_new; every other account
     * column is discarded.
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        // Loyalty cards come from card: a NULL end_balance, turnover or bonus value becomes '0.0',
        // a NULL name becomes '', and status maps Active, Blocked and Invalid to ACTIVE, BLOCKED
        // and INACTIVE, and anything else to UNKNOWN. accrued, background and expiration_points
        // are not selected, so they take '0.0', 'BLUE' and '[]'. The INTEGER qr_id, x, y and z
        // land in TEXT columns, whose text affinity stores them as text, so qr_id 7 becomes '7';
        // dashboard_order_pos is not carried over.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create new `bank_cards` table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS bank_cards (" +
                        "bank_card_number TEXT NOT NULL PRIMARY KEY, " +
                        "balance TEXT NOT NULL, " +
                        "bank_card_token TEXT NOT NULL, " +
                        "bank_logo_url TEXT NOT NULL, " +
                        "card_type TEXT NOT NULL, " +
                        "is_active INTEGER NOT NULL, " +
                        "is_main INTEGER NOT NULL DEFAULT 0, " +
                        "title TEXT NOT NULL" +
                        ")"
            )
            // Migrate HUMO and UzCard cards to the new model
            db.execSQL(
                "INSERT INTO bank_cards (" +
                        "bank_card_number, " +
                        "balance, " +
                        "bank_card_token, " +
                        "bank_logo_url, " +
                        "card_type, " +
                        "is_active, " +
                        "title" +
                        ") " +
                        "SELECT " +
                        "card_number, " +
                        "balance, " +
                        "token, " +
                        "token, " +
                        "CASE " +
                        "WHEN card_type == 'Uzcard' THEN 'UZCARD' " +
                        "ELSE 'HUMO' " +
                        "END as card_type, " +
                        "active, " +
                        "name " +
                        "FROM bank_card"
            )
            // Drop previous bank card table
            db.execSQL("DROP TABLE bank_card")

            // Create new `loyal_cards` table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS loyal_cards (" +
                        "card_number TEXT NOT NULL PRIMARY KEY, " +
                        "accrued TEXT NOT NULL DEFAULT '0.0', " +
                        "background TEXT NOT NULL DEFAULT 'BLUE', " +
                        "balance TEXT NOT NULL DEFAULT '0.0', " +
                        "token TEXT NOT NULL, " +
                        "expiration_points TEXT NOT NULL DEFAULT '[]', " +
                        "is_main INTEGER NOT NULL DEFAULT 0, " +
                        "qr_id TEXT NOT NULL, " +
                        "state TEXT NOT NULL, " +
                        "title TEXT NOT NULL DEFAULT '', " +
                        "turnover_month TEXT NOT NULL DEFAULT '0.0', " +
                        "turnover_quarter TEXT NOT NULL DEFAULT '0.0', " +
                        "upt_monthly_bonus TEXT NOT NULL DEFAULT '0.0', " +
                        "upt_quarter_bonus TEXT NOT NULL DEFAULT '0.0', " +
                        "x TEXT NOT NULL, " +
                        "y TEXT NOT NULL, " +
                        "z TEXT NOT NULL" +
                        ")"
            )
            // Migrate loyalty cards to the new model
            db.execSQL(
                "INSERT INTO loyal_cards (" +
                        "card_number, " +
                        "balance, " +
                        "token, " +
                        "state, " +
                        "title, " +
                        "qr_id, " +
                        "x, " +
                        "y, " +
                        "z, " +
                        "turnover_month, " +
                        "turnover_quarter, " +
                        "upt_monthly_bonus, " +
                        "upt_quarter_bonus" +
                        ") " +
                        "SELECT " +
                        "barcode_number, " +
                        "CASE " +
                        "WHEN end_balance IS NULL THEN '0.0' " +
                        "ELSE end_balance " +
                        "END as end_balance, " +
                        "token, " +
                        "CASE " +
                        "WHEN status == 'Active' THEN 'ACTIVE' " +
                        "WHEN status == 'Blocked' THEN 'BLOCKED' " +
                        "WHEN status == 'Invalid' THEN 'INACTIVE' " +
                        "ELSE 'UNKNOWN' " +
                        "END as status, " +
                        "CASE " +
                        "WHEN name IS NULL THEN '' " +
                        "ELSE name " +
                        "END as name, " +
                        "qr_id, " +
                        "x, " +
                        "y, " +
                        "z, " +
                        "CASE " +
                        "WHEN turnover_month IS NULL THEN '0.0' " +
                        "ELSE turnover_month " +
                        "END as turnover_month, " +
                        "CASE " +
                        "WHEN turnover_quarter IS NULL THEN '0.0' " +
                        "ELSE turnover_quarter " +
                        "END as turnover_quarter, " +
                        "CASE " +
                        "WHEN monthly_bonus IS NULL THEN '0.0' " +
                        "ELSE monthly_bonus " +
                        "END as monthly_bonus, " +
                        "CASE " +
                        "WHEN quarter_bonus IS NULL THEN '0.0' " +
                        "ELSE quarter_bonus " +
                        "END as quarter_bonus " +
                        "FROM card"
            )
            // Drop old `card` table
            db.execSQL("DROP TABLE card")

            // Create new `account` table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS account_new (" +
                        "phone_number TEXT NOT NULL PRIMARY KEY" +
                        ")"
            )
            // Migrate `account` table to `account_new`
            db.execSQL(
                "INSERT INTO account_new (" +
                        "phone_number" +
                        ") " +
                        "SELECT " +
                        "phone_num " +
                        "FROM account"
            )
            // Drop old `account` table
            db.execSQL("DROP TABLE account")
            // Rename `account_new` table to `account`
            db.execSQL("ALTER TABLE account_new RENAME to account")

            // Create new `catalog_categories` table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS catalog_categories (" +
                        "id INTEGER NOT NULL PRIMARY KEY, " +
                        "title TEXT NOT NULL" +
                        ")"
            )
            // Create new `catalog_products` table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS catalog_products (" +
                        "id INTEGER NOT NULL PRIMARY KEY, " +
                        "categoryId INTEGER NOT NULL, " +
                        "actualPrice TEXT NOT NULL, " +
                        "imageUrl TEXT NOT NULL, " +
                        "marketPlaceName TEXT NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "oldPrice TEXT, " +
                        "perUnitValue TEXT, " +
                        "priceType TEXT NOT NULL, " +
                        "productUrl TEXT, " +
                        "promotionType TEXT, " +
                        "type TEXT NOT NULL, " +
                        "weight TEXT" +
                        ")"
            )
        }
    }

    /**
     * Adds an empty zood_pay_cards table keyed by phone_number, so there is at most one row per
     * phone number.
     */
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS zood_pay_cards (" +
                        "phone_number TEXT NOT NULL PRIMARY KEY, " +
                        "balance TEXT NOT NULL, " +
                        "access_token TEXT NOT NULL, " +
                        "expire_date INTEGER NOT NULL, " +
                        "refresh_token TEXT NOT NULL, " +
                        "is_main INTEGER NOT NULL, " +
                        "state TEXT NOT NULL, " +
                        "error_message TEXT" +
                        ")"
            )
        }
    }

    /**
     * SQLite only lets ALTER TABLE add a NOT NULL column when it has a non-null default, so every
     * existing loyalty card gets paper_receipt 1.
     */
    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE loyal_cards " +
                        "ADD COLUMN paper_receipt INTEGER NOT NULL DEFAULT 1"
            )
        }
    }
    /**
     * Rebuilds loyal_cards without its column defaults and without paper_receipt, using the
     * rename, create, copy and drop sequence because SQLite's ALTER TABLE cannot change column
     * constraints.
     */
    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Renaming first frees the loyal_cards name for the new table while the old rows stay
            // readable.
            db.execSQL("ALTER TABLE loyal_cards RENAME TO loyal_cards_old")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS loyal_cards (" +
                        "card_number TEXT NOT NULL, " +
                        "accrued TEXT NOT NULL, " +
                        "background TEXT NOT NULL, " +
                        "balance TEXT NOT NULL, " +
                        "token TEXT NOT NULL, " +
                        "expiration_points TEXT NOT NULL, " +
                        "is_main INTEGER NOT NULL, " +
                        "qr_id TEXT NOT NULL, " +
                        "state TEXT NOT NULL, " +
                        "title TEXT NOT NULL, " +
                        "turnover_month TEXT NOT NULL, " +
                        "turnover_quarter TEXT NOT NULL, " +
                        "upt_monthly_bonus TEXT NOT NULL, " +
                        "upt_quarter_bonus TEXT NOT NULL, " +
                        "x TEXT NOT NULL, " +
                        "y TEXT NOT NULL, " +
                        "z TEXT NOT NULL, " +
                        "PRIMARY KEY(card_number)" +
                        ")"
            )
            // The insert and select lists are matched by position, not by name, so both must keep
            // the same order; paper_receipt is not selected, so its values are discarded.
            db.execSQL(
                "INSERT INTO loyal_cards (" +
                        "card_number, accrued, background, balance, token, expiration_points, is_main, qr_id, state, " +
                        "title, turnover_month, turnover_quarter, upt_monthly_bonus, upt_quarter_bonus, x, y, z" +
                        ") " +
                        "SELECT card_number, accrued, background, balance, token, expiration_points, is_main, qr_id, state," +
                        "title, turnover_month, turnover_quarter, upt_monthly_bonus, upt_quarter_bonus, x, y, z " +
                        "FROM loyal_cards_old"
            )
            // Dropped only after the copy has run, so at every step the rows exist in one of the
            // two tables.
            db.execSQL("DROP TABLE loyal_cards_old")
        }
    }
    /**
     * Adds an empty notification_metrics table with one row per news_id.
     */
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS notification_metrics (news_id TEXT NOT NULL PRIMARY KEY, card_number TEXT NOT NULL, type TEXT NOT NULL)"
            )
        }
    }
    /**
     * Rebuilds bank_cards so balance and bank_logo_url accept NULL; all other columns and the
     * is_main default stay as in version 4.
     */
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Renaming first lets the new table take the bank_cards name.
            db.execSQL("ALTER TABLE bank_cards RENAME TO bank_cards_old")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS bank_cards (" +
                        "bank_card_number TEXT NOT NULL PRIMARY KEY, " +
                        "balance TEXT, " +
                        "bank_card_token TEXT NOT NULL, " +
                        "bank_logo_url TEXT, " +
                        "card_type TEXT NOT NULL, " +
                        "is_active INTEGER NOT NULL, " +
                        "is_main INTEGER NOT NULL DEFAULT 0, " +
                        "title TEXT NOT NULL" +
                        ")"
            )
            // Every column is copied under the same name, so existing rows keep their values.
            db.execSQL(
                "INSERT INTO bank_cards (" +
                        "bank_card_number, balance, bank_card_token, bank_logo_url, card_type, is_active, is_main, title" +
                        ") " +
                        "SELECT " +
                        "bank_card_number, balance, bank_card_token, bank_logo_url, card_type, is_active, is_main, title " +
                        "FROM bank_cards_old"
            )
            // The old copy is removed once its rows are in the new table.
            db.execSQL("DROP TABLE bank_cards_old")
        }
    }
    /**
     * Replaces both catalog tables to add promotionTags; their rows are dropped, not copied, so
     * the catalog is empty after this step.
     */
    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // There is no IF EXISTS here, so both tables must be present; MIGRATION_3_4 creates
            // them.
            db.execSQL("DROP TABLE catalog_products")
            db.execSQL("DROP TABLE catalog_categories")

            // Create new `catalog_categories` table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS catalog_categories (" +
                        "id INTEGER NOT NULL PRIMARY KEY, " +
                        "title TEXT NOT NULL" +
                        ")"
            )
            // Create new `catalog_products` table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS catalog_products (" +
                        "id INTEGER NOT NULL PRIMARY KEY, " +
                        "categoryId INTEGER NOT NULL, " +
                        "actualPrice TEXT NOT NULL, " +
                        "imageUrl TEXT NOT NULL, " +
                        "marketPlaceName TEXT NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "oldPrice TEXT, " +
                        "perUnitValue TEXT, " +
                        "priceType TEXT NOT NULL, " +
                        "productUrl TEXT, " +
                        "promotionType TEXT, " +
                        "type TEXT NOT NULL, " +
                        "weight TEXT, " +
                        "promotionTags TEXT" +
                        ")"
            )
        }
    }

    /**
     * Adds sorting to both catalog tables; existing rows get 0.
     */
    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE catalog_categories ADD COLUMN sorting INTEGER NOT NULL DEFAULT 0"
            )
            db.execSQL(
                "ALTER TABLE catalog_products ADD COLUMN sorting INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    /**
     * Adds sorting to catalog_categories only when it is missing; a database already moved through
     * MIGRATION_10_11 has the column, so there this step does nothing.
     */
    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            if (!columnExists(db, "catalog_categories", "sorting")) {
                db.execSQL("ALTER TABLE catalog_categories ADD COLUMN sorting INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    private fun columnExists(db: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean {
        val cursor = db.query("PRAGMA table_info($tableName)")
        cursor.use {
            val nameIndex = it.getColumnIndex("name")
            if (nameIndex != -1) {
                while (it.moveToNext()) {
                    if (it.getString(nameIndex) == columnName) return true
                }
            }
        }
        return false
    }

    /**
     * Adds birthday_status to loyal_cards; every existing card gets 1.
     */
    val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE loyal_cards ADD COLUMN birthday_status INTEGER NOT NULL DEFAULT 1"
            )
        }
    }
}
