/*
 * Opens, creates and checks the SQLite file behind Room for the card and order tables.
 * createOpenHelper wires a RoomOpenHelper delegate that builds the tables and drops them for
 * destructive migrations. The delegate also forwards lifecycle events to registered callbacks and
 * compares the live schema with the expected one. createInvalidationTracker names both tables so
 * query observers hear about writes. clearAllTables empties both tables in one transaction, then
 * checkpoints and vacuums. The DAO accessors use double-checked locking on volatile fields.
 */
package uz.anglesey_food.korzinka.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import uz.anglesey_food.korzinka.room.dao.CardDao;
import uz.anglesey_food.korzinka.room.dao.CardDao_Impl;
import uz.anglesey_food.korzinka.room.dao.OrderDao;
import uz.anglesey_food.korzinka.room.dao.OrderDao_Impl;

/**
 * Room database over the card and order_table tables at schema version 5, with DAOs created
 * lazily.
 */
@SuppressWarnings("unchecked")
public final class MyRoomDb_Impl extends MyRoomDb {
  /**
   * volatile lets cardDao's unlocked fast path see a fully built instance published by another
   * thread.
   */
  private volatile CardDao _cardDao;

  /**
   * Same role as _cardDao, for orderDao.
   */
  private volatile OrderDao _orderDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(5) is the schema version. The first hash must equal the value written into
    // room_master_table, or Room rejects the opened file as a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // barcode_number is the primary key; the NOT NULL columns here must match the notNull
        // flags in onValidateSchema. Changing a column needs matching edits there, in the hashes
        // and in the version, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`token` TEXT NOT NULL, `qr_id` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `z` INTEGER NOT NULL, `phone_num` TEXT NOT NULL, `name` TEXT, `added_to_application_date` INTEGER NOT NULL, `status` TEXT NOT NULL, `accrued` TEXT, `debited` TEXT, `end_balance` TEXT, `turnover_month` TEXT, `turnover_quarter` TEXT, `monthly_bonus` TEXT, `quarter_bonus` TEXT, `barcode_number` TEXT NOT NULL, PRIMARY KEY(`barcode_number`))");
        // No two card rows may share the same token and qr_id pair. The same unique index is
        // expected in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_card_token_qr_id` ON `card` (`token`, `qr_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_table` (`order_token` TEXT NOT NULL, `phone_num` TEXT NOT NULL, `new_phone_num` TEXT, `order_status` TEXT NOT NULL, `order_type` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds one row with id 42; INSERT OR REPLACE keeps it a single row that
        // stores the identity hash checked on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '867a6a8de04c3b375ddd6ffb42215ec0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: both tables are dropped, then each callback is told
        // before the tables are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `card`");
        _db.execSQL("DROP TABLE IF EXISTS `order_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker and user callbacks run, so both can
        // already use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers before migration steps run; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary key position and default. Position 1
        // on barcode_number marks it as the only key column.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(17);
        _columnsCard.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("qr_id", new TableInfo.Column("qr_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("x", new TableInfo.Column("x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("y", new TableInfo.Column("y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("z", new TableInfo.Column("z", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("phone_num", new TableInfo.Column("phone_num", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("added_to_application_date", new TableInfo.Column("added_to_application_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("accrued", new TableInfo.Column("accrued", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("debited", new TableInfo.Column("debited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("end_balance", new TableInfo.Column("end_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("turnover_month", new TableInfo.Column("turnover_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("turnover_quarter", new TableInfo.Column("turnover_quarter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("monthly_bonus", new TableInfo.Column("monthly_bonus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("quarter_bonus", new TableInfo.Column("quarter_bonus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("barcode_number", new TableInfo.Column("barcode_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(1);
        // The unique index is expected over token then qr_id, in that order, matching
        // createAllTables.
        _indicesCard.add(new TableInfo.Index("index_card_token_qr_id", true, Arrays.asList("token", "qr_id")));
        final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(_db, "card");
        // Checking stops at the first mismatch, so a bad card table is reported without
        // order_table being examined. Returning false makes Room refuse to open the file.
        if (! _infoCard.equals(_existingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "card(uz.anglesey_food.korzinka.room.entity.CardDb).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderTable = new HashMap<String, TableInfo.Column>(6);
        _columnsOrderTable.put("order_token", new TableInfo.Column("order_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("phone_num", new TableInfo.Column("phone_num", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("new_phone_num", new TableInfo.Column("new_phone_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("order_status", new TableInfo.Column("order_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("order_type", new TableInfo.Column("order_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is order_table's only primary key column, and this table has no indices.
        _columnsOrderTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderTable = new TableInfo("order_table", _columnsOrderTable, _foreignKeysOrderTable, _indicesOrderTable);
        final TableInfo _existingOrderTable = TableInfo.read(_db, "order_table");
        if (! _infoOrderTable.equals(_existingOrderTable)) {
          return new RoomOpenHelper.ValidationResult(false, "order_table(uz.anglesey_food.korzinka.room.entity.OrderDb).\n"
                  + " Expected:\n" + _infoOrderTable + "\n"
                  + " Found:\n" + _existingOrderTable);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "867a6a8de04c3b375ddd6ffb42215ec0", "e4b26ea358fc481410ed515f4c9d0d9f");
    // A null configuration name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to these two tables notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "card","order_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless Room was configured to allow it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `order_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, even after a failed delete. The checkpoint writes WAL pages back to
      // the main file. VACUUM is skipped while a caller's outer transaction is still open, since
      // SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CardDao cardDao() {
    // The unlocked read is the fast path. The re-check inside the lock ensures two racing threads
    // still create only one CardDao_Impl.
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDao_Impl(this);
        }
        return _cardDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    // Same double-checked locking as cardDao, for OrderDao_Impl.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }
}
