/*
 * Backs the app's Room database with seven tables and supplies its DAOs. createOpenHelper hands
 * Room a delegate that creates, drops and validates those tables for schema version 13 and
 * forwards lifecycle events to registered RoomDatabase callbacks; the resulting helper comes from
 * the configured SQLite open helper factory. clearAllTables deletes every row in one transaction
 * and then compacts the file, while the invalidation tracker watches the same seven table names so
 * observers hear of writes. Each DAO accessor builds its implementation on first call, binds it to
 * this database and returns that same instance afterwards.
 */
package uz.korzinka.go.data.database.impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.card4.ListRepository;
import app.card4.CatalogDaoImpl;
import app.card4.LoyaltyCardDaoImpl;
import app.card4.NewsDao;
import app.card4.NotificationMetricDao;
import app.card4.NotificationMetricDaoImpl;
import app.card4.BrariRaEntityDao;

public final class AppDatabaseImpl_Impl extends AppDatabaseImpl {
  /**
   * Holds the NotificationMetricDao that orderDao builds; all six DAO fields are volatile and
   * start null, so the unlocked read in each accessor sees either null or a fully built instance.
   */
  private volatile NotificationMetricDao categoryDao;

  private volatile ListRepository catalogDao;

  private volatile app.card4.SyncRepository norviTecDao;

  private volatile NewsDao notificationDao;

  private volatile BrariRaEntityDao selriRenDao;

  private volatile app.card4.AppDao accountDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Room compares version 13 with the stored database version to choose between plain open,
    // migration and recreation; of the two strings passed after the delegate, the first must equal
    // the hash that createAllTables writes, because Room checks the stored identity hash against
    // it on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs when the database is created or rebuilt after dropAllTables; IF NOT EXISTS makes
        // each statement harmless if its table is already present. Column types and NOT NULL flags
        // here must stay in step with onValidateSchema, or a fresh file fails its own validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`phone_number` TEXT NOT NULL, PRIMARY KEY(`phone_number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bank_cards` (`bank_card_number` TEXT NOT NULL, `balance` TEXT, `bank_card_token` TEXT NOT NULL, `bank_logo_url` TEXT, `card_type` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `is_main` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`bank_card_number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `loyal_cards` (`card_number` TEXT NOT NULL, `accrued` TEXT NOT NULL, `background` TEXT NOT NULL, `balance` TEXT NOT NULL, `token` TEXT NOT NULL, `expiration_points` TEXT NOT NULL, `is_main` INTEGER NOT NULL, `qr_id` TEXT NOT NULL, `state` TEXT NOT NULL, `title` TEXT NOT NULL, `turnover_month` TEXT NOT NULL, `turnover_quarter` TEXT NOT NULL, `upt_monthly_bonus` TEXT NOT NULL, `upt_quarter_bonus` TEXT NOT NULL, `x` TEXT NOT NULL, `y` TEXT NOT NULL, `z` TEXT NOT NULL, `birthday_status` INTEGER NOT NULL, PRIMARY KEY(`card_number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_categories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `sorting` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_products` (`id` INTEGER NOT NULL, `sorting` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `actualPrice` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `marketPlaceName` TEXT NOT NULL, `name` TEXT NOT NULL, `oldPrice` TEXT, `perUnitValue` TEXT, `priceType` TEXT NOT NULL, `productUrl` TEXT, `promotionType` TEXT, `type` TEXT NOT NULL, `weight` TEXT, `promotionTags` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_metrics` (`news_id` TEXT NOT NULL, `card_number` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`news_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `zood_pay_cards` (`phone_number` TEXT NOT NULL, `balance` TEXT NOT NULL, `access_token` TEXT NOT NULL, `expire_date` INTEGER NOT NULL, `refresh_token` TEXT NOT NULL, `is_main` INTEGER NOT NULL, `state` TEXT NOT NULL, `error_message` TEXT, PRIMARY KEY(`phone_number`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id is the primary key, so INSERT OR REPLACE always overwrites the one stored
        // hash row instead of adding a second.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08070469021839b0dfd12496d00c3ebc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the seven app tables but leaves room_master_table; its hash row is rewritten when
        // the tables are created again. If any DROP throws, no callback is told of the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `bank_cards`");
        db.execSQL("DROP TABLE IF EXISTS `loyal_cards`");
        db.execSQL("DROP TABLE IF EXISTS `catalog_categories`");
        db.execSQL("DROP TABLE IF EXISTS `catalog_products`");
        db.execSQL("DROP TABLE IF EXISTS `notification_metrics`");
        db.execSQL("DROP TABLE IF EXISTS `zood_pay_cards`");
        // mCallbacks may be null, so every hook that loops over it checks for null first.
        if (AppDatabaseImpl_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : AppDatabaseImpl_Impl.this.mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Only notifies callbacks; the tables themselves come from createAllTables.
        if (AppDatabaseImpl_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : AppDatabaseImpl_Impl.this.mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first because the invalidation tracker and the callbacks that follow
        // work on this open connection.
        AppDatabaseImpl_Impl.this.mDatabase = db;
        AppDatabaseImpl_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabaseImpl_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : AppDatabaseImpl_Impl.this.mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers before any migration step runs, so altered tables
        // do not fire triggers from an earlier schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Checks the live tables in the same order as createAllTables and stops at the first
        // mismatch, whose message names the table and entity class and prints the expected and
        // found shapes; the map capacity equals the column count, here 1.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(1);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (1 for
        // the sole key column, 0 for all others), default value and origin.
        _columnsAccount.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        // TableInfo.read takes columns, foreign keys and indices from SQLite itself; equality
        // needs all three to match, so an index or foreign key added to the table but not listed
        // here fails validation.
        final TableInfo _existingAccount = TableInfo.read(db, "account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "account(uz.korzinka.go.data.database.api.model.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        final HashMap<String, TableInfo.Column> _columnsBankCards = new HashMap<String, TableInfo.Column>(8);
        _columnsBankCards.put("bank_card_number", new TableInfo.Column("bank_card_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // A false NOT NULL flag marks a nullable column: in bank_cards only balance and
        // bank_logo_url may be null, matching the two columns declared without NOT NULL in
        // createAllTables, while the other six may not.
        _columnsBankCards.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCards.put("bank_card_token", new TableInfo.Column("bank_card_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCards.put("bank_logo_url", new TableInfo.Column("bank_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCards.put("card_type", new TableInfo.Column("card_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCards.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCards.put("is_main", new TableInfo.Column("is_main", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCards.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankCards = new TableInfo("bank_cards", _columnsBankCards, _foreignKeysBankCards, _indicesBankCards);
        final TableInfo _existingBankCards = TableInfo.read(db, "bank_cards");
        if (!_infoBankCards.equals(_existingBankCards)) {
          return new RoomOpenHelper.ValidationResult(false, "bank_cards(uz.korzinka.go.data.database.api.model.BankCardEntity).\n"
                  + " Expected:\n" + _infoBankCards + "\n"
                  + " Found:\n" + _existingBankCards);
        }
        // All 18 loyal_cards columns are NOT NULL, so SQLite rejects any row missing one of them
        // and none reads back as null.
        final HashMap<String, TableInfo.Column> _columnsLoyalCards = new HashMap<String, TableInfo.Column>(18);
        _columnsLoyalCards.put("card_number", new TableInfo.Column("card_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("accrued", new TableInfo.Column("accrued", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("background", new TableInfo.Column("background", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("expiration_points", new TableInfo.Column("expiration_points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("is_main", new TableInfo.Column("is_main", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("qr_id", new TableInfo.Column("qr_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("turnover_month", new TableInfo.Column("turnover_month", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("turnover_quarter", new TableInfo.Column("turnover_quarter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("upt_monthly_bonus", new TableInfo.Column("upt_monthly_bonus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("upt_quarter_bonus", new TableInfo.Column("upt_quarter_bonus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("x", new TableInfo.Column("x", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("y", new TableInfo.Column("y", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("z", new TableInfo.Column("z", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoyalCards.put("birthday_status", new TableInfo.Column("birthday_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoyalCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoyalCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoyalCards = new TableInfo("loyal_cards", _columnsLoyalCards, _foreignKeysLoyalCards, _indicesLoyalCards);
        final TableInfo _existingLoyalCards = TableInfo.read(db, "loyal_cards");
        if (!_infoLoyalCards.equals(_existingLoyalCards)) {
          return new RoomOpenHelper.ValidationResult(false, "loyal_cards(uz.korzinka.go.data.database.api.model.NorviTecEntity).\n"
                  + " Expected:\n" + _infoLoyalCards + "\n"
                  + " Found:\n" + _existingLoyalCards);
        }
        // catalog_categories has three columns, all NOT NULL, keyed by the INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsCatalogCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsCatalogCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogCategories.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogCategories.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogCategories = new TableInfo("catalog_categories", _columnsCatalogCategories, _foreignKeysCatalogCategories, _indicesCatalogCategories);
        final TableInfo _existingCatalogCategories = TableInfo.read(db, "catalog_categories");
        if (!_infoCatalogCategories.equals(_existingCatalogCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "catalog_categories(uz.korzinka.go.data.database.api.model.catalog.CatalogCategoryEntity).\n"
                  + " Expected:\n" + _infoCatalogCategories + "\n"
                  + " Found:\n" + _existingCatalogCategories);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogProducts = new HashMap<String, TableInfo.Column>(15);
        _columnsCatalogProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // categoryId is a plain column with no foreign key, so SQLite does not stop a product from
        // naming a category absent from catalog_categories.
        _columnsCatalogProducts.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("actualPrice", new TableInfo.Column("actualPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("marketPlaceName", new TableInfo.Column("marketPlaceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Six of the fifteen product columns are nullable: oldPrice, perUnitValue, productUrl,
        // promotionType, weight and promotionTags.
        _columnsCatalogProducts.put("oldPrice", new TableInfo.Column("oldPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("perUnitValue", new TableInfo.Column("perUnitValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("priceType", new TableInfo.Column("priceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("productUrl", new TableInfo.Column("productUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("promotionType", new TableInfo.Column("promotionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogProducts.put("promotionTags", new TableInfo.Column("promotionTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogProducts = new TableInfo("catalog_products", _columnsCatalogProducts, _foreignKeysCatalogProducts, _indicesCatalogProducts);
        final TableInfo _existingCatalogProducts = TableInfo.read(db, "catalog_products");
        if (!_infoCatalogProducts.equals(_existingCatalogProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "catalog_products(uz.korzinka.go.data.database.api.model.catalog.CatalogProductEntity).\n"
                  + " Expected:\n" + _infoCatalogProducts + "\n"
                  + " Found:\n" + _existingCatalogProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationMetrics = new HashMap<String, TableInfo.Column>(3);
        // news_id alone is the key, so a second metric with the same news_id conflicts with the
        // first whatever its card_number.
        _columnsNotificationMetrics.put("news_id", new TableInfo.Column("news_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMetrics.put("card_number", new TableInfo.Column("card_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationMetrics.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationMetrics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationMetrics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationMetrics = new TableInfo("notification_metrics", _columnsNotificationMetrics, _foreignKeysNotificationMetrics, _indicesNotificationMetrics);
        final TableInfo _existingNotificationMetrics = TableInfo.read(db, "notification_metrics");
        if (!_infoNotificationMetrics.equals(_existingNotificationMetrics)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_metrics(uz.korzinka.go.data.database.api.model.NotificationMetricEntity).\n"
                  + " Expected:\n" + _infoNotificationMetrics + "\n"
                  + " Found:\n" + _existingNotificationMetrics);
        }
        // Describes zood_pay_cards; only error_message may be null, and expire_date is kept as
        // INTEGER rather than TEXT.
        final HashMap<String, TableInfo.Column> _columnsSelriRenCards = new HashMap<String, TableInfo.Column>(8);
        _columnsSelriRenCards.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelriRenCards.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelriRenCards.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelriRenCards.put("expire_date", new TableInfo.Column("expire_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelriRenCards.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelriRenCards.put("is_main", new TableInfo.Column("is_main", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelriRenCards.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelriRenCards.put("error_message", new TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelriRenCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelriRenCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelriRenCards = new TableInfo("zood_pay_cards", _columnsSelriRenCards, _foreignKeysSelriRenCards, _indicesSelriRenCards);
        final TableInfo _existingSelriRenCards = TableInfo.read(db, "zood_pay_cards");
        if (!_infoSelriRenCards.equals(_existingSelriRenCards)) {
          return new RoomOpenHelper.ValidationResult(false, "zood_pay_cards(uz.korzinka.go.data.database.api.model.BrariRaEntity).\n"
                  + " Expected:\n" + _infoSelriRenCards + "\n"
                  + " Found:\n" + _existingSelriRenCards);
        }
        // Reached only when all seven tables match; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "08070469021839b0dfd12496d00c3ebc", "b904d8c08608eed003ccbfba94a2ee07");
    // Names the file from the Room configuration and attaches the delegate above as the callback;
    // the configured factory picks the concrete SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built, since the deletes and VACUUM block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs share one transaction: if any throws, setTransactionSuccessful is
      // skipped and endTransaction rolls them all back. Their order does not matter because no
      // table declares a foreign key.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `bank_cards`");
      _db.execSQL("DELETE FROM `loyal_cards`");
      _db.execSQL("DELETE FROM `catalog_categories`");
      _db.execSQL("DELETE FROM `catalog_products`");
      _db.execSQL("DELETE FROM `notification_metrics`");
      _db.execSQL("DELETE FROM `zood_pay_cards`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete. The FULL checkpoint copies write-ahead log content into
      // the main file before VACUUM rebuilds it; the returned cursor is closed at once because its
      // rows are not read.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty; the seven names must match the
    // created tables for writes to reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account","bank_cards","loyal_cards","catalog_categories","catalog_products","notification_metrics","zood_pay_cards");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys each DAO interface to the list returned by a static method of the class its accessor
    // below instantiates, for example SyncRepository to BankCardDaoImpl.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(app.card4.AppDao.class, dao.AppDaoImpl.emptyList());
    // The raw List cast lets a list of a different element type be stored under the map's
    // List<Class<?>> value type.
    _typeConvertersMap.put(app.card4.SyncRepository.class, (List) app.card4.BankCardDaoImpl.emptyCardList());
    _typeConvertersMap.put(ListRepository.class, CatalogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, LoyaltyCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationMetricDao.class, NotificationMetricDaoImpl.emptyList());
    _typeConvertersMap.put(BrariRaEntityDao.class, (List) app.card4.PayCardDao.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so each call returns a new empty set.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // Likewise no auto migrations exist, so the supplied spec map is never read and an empty list
    // is returned.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public NotificationMetricDao orderDao() {
    // Double-checked locking: the unlocked read serves later calls without contention, and the
    // second null check inside synchronized(this) stops two threads that both saw null from
    // building two instances.
    if (this.categoryDao != null) {
      return this.categoryDao;
    } else {
      synchronized(this) {
        if(this.categoryDao == null) {
          this.categoryDao = new NotificationMetricDaoImpl(this);
        }
        return this.categoryDao;
      }
    }
  }

  @Override
  public ListRepository cartDao() {
    // Same pattern as orderDao, caching the CatalogDaoImpl as the ListRepository; all six
    // accessors lock on this database object.
    if (this.catalogDao != null) {
      return this.catalogDao;
    } else {
      synchronized(this) {
        if(this.catalogDao == null) {
          this.catalogDao = new CatalogDaoImpl(this);
        }
        return this.catalogDao;
      }
    }
  }

  @Override
  public app.card4.SyncRepository userDao() {
    // Caches a BankCardDaoImpl as the SyncRepository that userDao returns, built at most once per
    // database instance.
    if (this.norviTecDao != null) {
      return this.norviTecDao;
    } else {
      synchronized(this) {
        if(this.norviTecDao == null) {
          this.norviTecDao = new app.card4.BankCardDaoImpl(this);
        }
        return this.norviTecDao;
      }
    }
  }

  @Override
  public NewsDao catalogDao() {
    // Caches a LoyaltyCardDaoImpl, returned here as the NewsDao.
    if (this.notificationDao != null) {
      return this.notificationDao;
    } else {
      synchronized(this) {
        if(this.notificationDao == null) {
          this.notificationDao = new LoyaltyCardDaoImpl(this);
        }
        return this.notificationDao;
      }
    }
  }

  @Override
  public BrariRaEntityDao searchDao() {
    // Caches a PayCardDao, returned as the BrariRaEntityDao.
    if (this.selriRenDao != null) {
      return this.selriRenDao;
    } else {
      synchronized(this) {
        if(this.selriRenDao == null) {
          this.selriRenDao = new app.card4.PayCardDao(this);
        }
        return this.selriRenDao;
      }
    }
  }

  @Override
  public app.card4.AppDao favoritesDao() {
    // Caches an AppDaoImpl as the AppDao; like the other five, it is created lazily and shares
    // this database's connection and invalidation tracker.
    if (this.accountDao != null) {
      return this.accountDao;
    } else {
      synchronized(this) {
        if(this.accountDao == null) {
          this.accountDao = new dao.AppDaoImpl(this);
        }
        return this.accountDao;
      }
    }
  }
}
