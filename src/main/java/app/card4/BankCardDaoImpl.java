/*
 * Stores bank card rows in a Room-managed SQLite table named bank_cards and exposes each operation
 * as a suspending call that finishes through a Kotlin Continuation. Writes go through three entity
 * adapters (insert-or-replace, delete by card number, update by card number) and five shared
 * statements for bulk flag changes and clearing. Reads bind a pooled RoomSQLiteQuery, map cursor
 * rows back to BankCardEntity with the shared balance converter and the card type helpers, then
 * release the query. Three operations run interface default bodies inside a withTransaction block
 * so that their several steps commit together. The is_main flag is the main shared state:
 * different calls clear it, set it on one row, or read which row holds it.
 */
package app.card4;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converter.DecimalConverter;
import app.card5.BankCardEntity;
import app.data.model.CardType;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All state lives in final fields built once in the constructor; each shared statement hands out a
 * compiled statement per acquire and takes it back on release.
 */
public final class BankCardDaoImpl implements SyncRepository {
  /**
   * Source of every query and transaction; it is also passed to each adapter and shared statement
   * so they compile against the same database.
   */
  private final RoomDatabase database;

  /**
   * Writes all eight columns with INSERT OR REPLACE, so inserting a card whose number already
   * exists replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<BankCardEntity> insertAdapter;

  /**
   * Deletes one row matched only by bank_card_number; the entity's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<BankCardEntity> deleteAdapter;

  /**
   * Turns the BigDecimal balance into the text stored in the balance column and back; a null
   * string from format is stored as SQL NULL, and a NULL column is handed to parse as null.
   */
  private final DecimalConverter converter = new DecimalConverter();

  /**
   * Rewrites every column of the row whose bank_card_number equals the entity's number; UPDATE OR
   * ABORT makes a constraint conflict abort the statement rather than replace a row.
   */
  private final EntityDeletionOrUpdateAdapter<BankCardEntity> updateAdapter;

  /**
   * Clears is_main in zood_pay_cards, a different table from the bank_cards table that every other
   * statement here uses.
   */
  private final SharedSQLiteStatement clearZoodMainStatement;

  private final SharedSQLiteStatement clearMainStatement;

  /**
   * Marks a single row as main; the subquery has LIMIT 1 with no ORDER BY, so which row is picked
   * is left to SQLite.
   */
  private final SharedSQLiteStatement setFirstMainStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Sets is_main on the row with the bound card number and leaves every other row's flag as it is.
   */
  private final SharedSQLiteStatement setMainByNumberStatement;

  /**
   * Builds the adapters and shared statements once; Room compiles each SQL string when the
   * statement is first acquired.
   */
  public BankCardDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<BankCardEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bank_cards` (`bank_card_number`,`balance`,`bank_card_token`,`bank_logo_url`,`card_type`,`is_active`,`is_main`,`title`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BankCardEntity entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(final SupportSQLiteStatement stmt, final BankCardEntity value) {
        // Positions 1 to 8 follow the column list in createQuery; reordering that list means
        // changing these indexes with it.
        stmt.bindString(1, value.getBankCardPanNumber());
        // The balance passes through the converter first, and only a null result from format is
        // stored as NULL.
        final String _tmp = converter.format(value.getBalance());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Token, card type and title are bound with bindString with no null branch, unlike balance
        // and logo URL, so these fields need values.
        stmt.bindString(3, value.getBankCardToken());
        if (value.getBankLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBankLogoUrl());
        }
        // Card type is stored as text, for example CardType.VISA becomes VISA, which reads turn
        // back into the enum with parseCardType.
        stmt.bindString(5, cardTypeToString(value.getCardType()));
        // Booleans are stored as 1 or 0; the reads treat any non-zero value as true.
        final int _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.isMain() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindString(8, value.getTitle());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BankCardEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `bank_cards` WHERE `bank_card_number` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BankCardEntity entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(final SupportSQLiteStatement stmt, final BankCardEntity value) {
        // Only the key is bound, at the single placeholder in the DELETE.
        stmt.bindString(1, value.getBankCardPanNumber());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BankCardEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `bank_cards` SET `bank_card_number` = ?,`balance` = ?,`bank_card_token` = ?,`bank_logo_url` = ?,`card_type` = ?,`is_active` = ?,`is_main` = ?,`title` = ? WHERE `bank_card_number` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final BankCardEntity entity) {
        bindEntity(statement, entity);
      }

      protected void bindEntity(final SupportSQLiteStatement stmt, final BankCardEntity value) {
        stmt.bindString(1, value.getBankCardPanNumber());
        final String _tmp = converter.format(value.getBalance());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindString(3, value.getBankCardToken());
        if (value.getBankLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBankLogoUrl());
        }
        stmt.bindString(5, cardTypeToString(value.getCardType()));
        final int _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.isMain() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindString(8, value.getTitle());
        // Position 1 (new number) and position 9 (WHERE key) come from the same getter, so an
        // update never changes a card's number; an entity whose number has no row affects zero
        // rows.
        stmt.bindString(9, value.getBankCardPanNumber());
      }
    };
    this.clearZoodMainStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zood_pay_cards SET is_main = 0 WHERE is_main = 1";
        return _query;
      }
    };
    this.clearMainStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE bank_cards SET is_main = 0 WHERE is_main = 1";
        return _query;
      }
    };
    this.setFirstMainStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with rows A, B and C and none main, the subquery yields one number, say A, and
        // only A gets is_main = 1; on an empty table nothing changes.
        final String _query = "UPDATE bank_cards SET is_main = 1 WHERE bank_card_number IN (\n"
                + "            SELECT bank_card_number FROM bank_cards LIMIT 1)";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bank_cards";
        return _query;
      }
    };
    this.setMainByNumberStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats == as equality, the same as =.
        final String _query = "UPDATE bank_cards SET is_main = 1 WHERE bank_card_number == ?";
        return _query;
      }
    };
  }

  /**
   * Maps each of the four CardType constants to the text stored in card_type; a constant not
   * listed here throws IllegalArgumentException, and a null enumValue fails in the switch with
   * NullPointerException.
   */
  private String cardTypeToString(final CardType enumValue) {
    switch (enumValue) {
      case HUMO: {
       return "HUMO";
      }
      case UZCARD: {
       return "UZCARD";
      }
      case VISA: {
       return "VISA";
      }
      case MASTERCARD: {
       return "MASTERCARD";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + enumValue);
      }
    }
  }

  /**
   * Inverse of cardTypeToString: any text in card_type other than the four stored strings throws
   * IllegalArgumentException and aborts the whole read, and a null string throws
   * NullPointerException from the String switch.
   */
  private CardType parseCardType(final String value) {
    switch (value) {
      case "HUMO": {
       return CardType.HUMO;
      }
      case "UZCARD": {
       return CardType.UZCARD;
      }
      case "VISA": {
       return CardType.VISA;
      }
      case "MASTERCARD": {
       return CardType.MASTERCARD;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  /**
   * Runs the interface's Kotlin default body for syncEntry; because this class overrides
   * syncEntry, the static DefaultImpls call is how that default body is reached from inside the
   * transaction.
   */
  private Object runSyncEntry(BankCardEntity entity,
      final Continuation<? super Unit> callback) {
    return SyncRepository.DefaultImpls.syncEntry(this, entity, callback);
  }

  /**
   * Runs the interface default body of resolveConflicts; it is called only from resolveConflicts,
   * inside its transaction.
   */
  private Object clearAllMainDefault(final Continuation<? super Unit> callback) {
    return SyncRepository.DefaultImpls.resolveConflicts(this, callback);
  }

  /**
   * Runs the interface default body of pushEntry; pushEntry calls it inside its transaction.
   */
  private Object runPushEntry(BankCardEntity entity,
      final Continuation<? super Unit> callback) {
    return SyncRepository.DefaultImpls.pushEntry(this, entity, callback);
  }

  /**
   * Deletes the entity's row on Room's write path (the true flag), inside an explicit transaction
   * so the delete either commits or is rolled back if the adapter throws.
   */
  public Object deleteEntity(final BankCardEntity entity,
      final Continuation<? super Unit> callback) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The finally block always ends the transaction; ending it without reaching
        // setTransactionSuccessful rolls the change back.
        database.beginTransaction();
        try {
          deleteAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, callback);
  }

  /**
   * Updates the row keyed by the entity's card number; the affected count from handle is dropped,
   * so a missing row gives no error and writes nothing.
   */
  public Object updateEntity(final BankCardEntity entity,
      final Continuation<? super Unit> callback) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, callback);
  }

  /**
   * Inserts or replaces the entity's row; retryFailed also reaches this method.
   */
  public Object insertEntity(final BankCardEntity entity,
      final Continuation<? super Unit> callback) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, callback);
  }

  /**
   * Looks up one card by exact number and completes with null when no row matches; the read runs
   * outside any explicit transaction.
   */
  @Override
  public Object fetchRecord(final String number,
      final Continuation<? super BankCardEntity> callback) {
    final String _sql = "SELECT * FROM bank_cards where bank_card_number == ? ";
    // The query object comes from Room's pool with one argument slot; it must be released after
    // the cursor closes, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, number);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a read; the cancellation signal lets Room stop the SQLite query when
    // the calling coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BankCardEntity>() {
      @Override
      public BankCardEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before any row is read, and throw
          // IllegalArgumentException if a column is absent from the result.
          final int _cursorIndexOfBankCardPanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card_number");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBankCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card_token");
          final int _cursorIndexOfBankLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_logo_url");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final BankCardEntity _result;
          // Only the first row is mapped; any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpBankCardPanNumber;
            _tmpBankCardPanNumber = _cursor.getString(_cursorIndexOfBankCardPanNumber);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBalance);
            }
            final BigDecimal _tmpBalance;
            // A NULL balance reaches parse as null; what comes back for it is up to
            // DecimalConverter.
            _tmpBalance = converter.parse(_tmp);
            final String _tmpBankCardToken;
            _tmpBankCardToken = _cursor.getString(_cursorIndexOfBankCardToken);
            final String _tmpBankLogoUrl;
            if (_cursor.isNull(_cursorIndexOfBankLogoUrl)) {
              _tmpBankLogoUrl = null;
            } else {
              _tmpBankLogoUrl = _cursor.getString(_cursorIndexOfBankLogoUrl);
            }
            final CardType _tmpCardType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = parseCardType(_tmp_1);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            final boolean _tmpMain;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMain);
            _tmpMain = _tmp_3 != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // Argument order must match the BankCardEntity constructor: number, balance, token,
            // logo URL, type, active, main, title.
            _result = new BankCardEntity(_tmpBankCardPanNumber,_tmpBalance,_tmpBankCardToken,_tmpBankLogoUrl,_tmpCardType,_tmpActive,_tmpMain,_tmpTitle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, callback);
  }

  /**
   * Sets is_main = 1 on the card with the given number and returns Unit; flags on other rows stay
   * set, so making this the only main card requires clearing bank_cards flags first, as finishSync
   * does.
   */
  @Override
  public Object fetchRecordIds(final String number,
      final Continuation<? super Unit> callback) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is acquired and bound before the transaction and released in the
        // outer finally, so it goes back to the shared slot even when the update throws.
        final SupportSQLiteStatement _stmt = setMainByNumberStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, number);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          setMainByNumberStatement.release(_stmt);
        }
      }
    }, callback);
  }

  /**
   * Completes with the number of a row flagged main, or null when no row has is_main = 1; if
   * several rows carry the flag, LIMIT 1 picks one with no defined order.
   */
  @Override
  public Object refreshAll(
      final Continuation<? super String> callback) {
    final String _sql = "SELECT bank_card_number FROM bank_cards WHERE is_main = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is the only selected column; a NULL number in it also yields null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, callback);
  }

  /**
   * Clears is_main in zood_pay_cards, not bank_cards, with the same acquire, transaction and
   * release order as the other write statements.
   */
  @Override
  public Object prepareSync(final Continuation<? super Unit> callback) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = clearZoodMainStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          clearZoodMainStatement.release(_stmt);
        }
      }
    }, callback);
  }

  /**
   * Completes with the number of some row in bank_cards, or null when the table is empty, so a
   * non-null result means at least one card is stored.
   */
  @Override
  public Object validateState(final Continuation<? super String> callback) {
    final String _sql = "SELECT bank_card_number FROM bank_cards LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, callback);
  }

  /**
   * Runs the interface default body inside withTransaction, so the DAO calls it makes commit
   * together or not at all; Room's execute calls made within it join that outer transaction.
   */
  @Override
  public Object resolveConflicts(
      final Continuation<? super Unit> callback) {
    return RoomDatabaseKt.withTransaction(database, (_dbContinuation) -> clearAllMainDefault(_dbContinuation), callback);
  }

  /**
   * Marks one row main through setFirstMainStatement; flags already set on other rows are left as
   * they are.
   */
  @Override
  public Object applyLocal(final Continuation<? super Unit> callback) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = setFirstMainStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          setFirstMainStatement.release(_stmt);
        }
      }
    }, callback);
  }

  /**
   * Reads every row of bank_cards into a new list and removes nothing; an empty table gives an
   * empty list.
   */
  @Override
  public Object clearLocal(final Continuation<? super List<BankCardEntity>> callback) {
    final String _sql = "SELECT * FROM bank_cards";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BankCardEntity>>() {
      @Override
      public List<BankCardEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBankCardPanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card_number");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBankCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card_token");
          final int _cursorIndexOfBankLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_logo_url");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // getCount sizes the list up front; moveToNext from the start position before the first
          // row visits each row exactly once.
          final List<BankCardEntity> _result = new ArrayList<BankCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BankCardEntity _item;
            final String _tmpBankCardPanNumber;
            _tmpBankCardPanNumber = _cursor.getString(_cursorIndexOfBankCardPanNumber);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBalance);
            }
            final BigDecimal _tmpBalance;
            _tmpBalance = converter.parse(_tmp);
            final String _tmpBankCardToken;
            _tmpBankCardToken = _cursor.getString(_cursorIndexOfBankCardToken);
            final String _tmpBankLogoUrl;
            if (_cursor.isNull(_cursorIndexOfBankLogoUrl)) {
              _tmpBankLogoUrl = null;
            } else {
              _tmpBankLogoUrl = _cursor.getString(_cursorIndexOfBankLogoUrl);
            }
            final CardType _tmpCardType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = parseCardType(_tmp_1);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            final boolean _tmpMain;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMain);
            _tmpMain = _tmp_3 != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new BankCardEntity(_tmpBankCardPanNumber,_tmpBalance,_tmpBankCardToken,_tmpBankLogoUrl,_tmpCardType,_tmpActive,_tmpMain,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, callback);
  }

  /**
   * Wraps the interface default body for this entity in one Room transaction.
   */
  @Override
  public Object syncEntry(final BankCardEntity entity,
      final Continuation<? super Unit> callback) {
    return RoomDatabaseKt.withTransaction(database, (_dbContinuation) -> runSyncEntry(entity, _dbContinuation), callback);
  }

  /**
   * Returns only cards whose card_type text is MASTERCARD or VISA; these literals must match the
   * strings cardTypeToString writes.
   */
  @Override
  public Object flushQueue(
      final Continuation<? super List<BankCardEntity>> callback) {
    final String _sql = "SELECT * FROM bank_cards where card_type IN ('MASTERCARD', 'VISA')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BankCardEntity>>() {
      @Override
      public List<BankCardEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBankCardPanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card_number");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBankCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card_token");
          final int _cursorIndexOfBankLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_logo_url");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<BankCardEntity> _result = new ArrayList<BankCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BankCardEntity _item;
            final String _tmpBankCardPanNumber;
            _tmpBankCardPanNumber = _cursor.getString(_cursorIndexOfBankCardPanNumber);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBalance);
            }
            final BigDecimal _tmpBalance;
            _tmpBalance = converter.parse(_tmp);
            final String _tmpBankCardToken;
            _tmpBankCardToken = _cursor.getString(_cursorIndexOfBankCardToken);
            final String _tmpBankLogoUrl;
            if (_cursor.isNull(_cursorIndexOfBankLogoUrl)) {
              _tmpBankLogoUrl = null;
            } else {
              _tmpBankLogoUrl = _cursor.getString(_cursorIndexOfBankLogoUrl);
            }
            final CardType _tmpCardType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardType);
            // Rows with an unknown card_type cannot reach here through this filter, but
            // parseCardType still checks each value.
            _tmpCardType = parseCardType(_tmp_1);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            final boolean _tmpMain;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMain);
            _tmpMain = _tmp_3 != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new BankCardEntity(_tmpBankCardPanNumber,_tmpBalance,_tmpBankCardToken,_tmpBankLogoUrl,_tmpCardType,_tmpActive,_tmpMain,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, callback);
  }

  /**
   * Wraps the interface default body for this entity in one Room transaction, as syncEntry does.
   */
  @Override
  public Object pushEntry(final BankCardEntity entity,
      final Continuation<? super Unit> callback) {
    return RoomDatabaseKt.withTransaction(database, (_dbContinuation) -> runPushEntry(entity, _dbContinuation), callback);
  }

  /**
   * Returns only UZCARD and HUMO cards; together with flushQueue it covers all four types
   * cardTypeToString can write.
   */
  @Override
  public Object pullChanges(
      final Continuation<? super List<BankCardEntity>> callback) {
    final String _sql = "SELECT * FROM bank_cards where card_type IN ('UZCARD', 'HUMO')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BankCardEntity>>() {
      @Override
      public List<BankCardEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBankCardPanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card_number");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBankCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_card_token");
          final int _cursorIndexOfBankLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_logo_url");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<BankCardEntity> _result = new ArrayList<BankCardEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BankCardEntity _item;
            final String _tmpBankCardPanNumber;
            _tmpBankCardPanNumber = _cursor.getString(_cursorIndexOfBankCardPanNumber);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBalance);
            }
            final BigDecimal _tmpBalance;
            _tmpBalance = converter.parse(_tmp);
            final String _tmpBankCardToken;
            _tmpBankCardToken = _cursor.getString(_cursorIndexOfBankCardToken);
            final String _tmpBankLogoUrl;
            if (_cursor.isNull(_cursorIndexOfBankLogoUrl)) {
              _tmpBankLogoUrl = null;
            } else {
              _tmpBankLogoUrl = _cursor.getString(_cursorIndexOfBankLogoUrl);
            }
            final CardType _tmpCardType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = parseCardType(_tmp_1);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            final boolean _tmpMain;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMain);
            _tmpMain = _tmp_3 != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new BankCardEntity(_tmpBankCardPanNumber,_tmpBalance,_tmpBankCardToken,_tmpBankLogoUrl,_tmpCardType,_tmpActive,_tmpMain,_tmpTitle);
            _result.add(_item);
          }
          // Rows are returned in the order SQLite yields them, since the query has no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, callback);
  }

  /**
   * Delegates to updateEntity, so the record takes effect only when a row with the same card
   * number already exists.
   */
  @Override
  public Object applyRemote(BankCardEntity record,
      final Continuation<? super Unit> callback) {
    return this.updateEntity(record, callback);
  }

  /**
   * Clears is_main on all bank_cards rows; the WHERE is_main = 1 limits the write to rows whose
   * flag actually changes.
   */
  @Override
  public Object finishSync(final Continuation<? super Unit> callback) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = clearMainStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          clearMainStatement.release(_stmt);
        }
      }
    }, callback);
  }

  /**
   * Deletes every card row with one statement in one transaction; the count of removed rows is not
   * reported.
   */
  @Override
  public Object commitChanges(final Continuation<? super Unit> callback) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, callback);
  }

  /**
   * Delegates to insertEntity, so an existing row with the same card number is replaced.
   */
  @Override
  public Object retryFailed(BankCardEntity record,
      final Continuation<? super Unit> callback) {
    return this.insertEntity(record, callback);
  }

  /**
   * Delegates to deleteEntity, which removes the row keyed by the record's card number.
   */
  @Override
  public Object acknowledge(BankCardEntity record,
      final Continuation<? super Unit> callback) {
    return this.deleteEntity(record, callback);
  }

  /**
   * Returns the shared immutable empty list from Collections; adding to it throws
   * UnsupportedOperationException.
   */
  public static List<BankCardEntity> emptyCardList() {
    return Collections.emptyList();
  }
}
