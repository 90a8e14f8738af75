/*
 * Maps rows of the SQLite table card to CardDb objects and back through Room, implementing CardDao
 * with coroutine-style methods that take a Continuation and hand a Callable to
 * CoroutinesRoom.execute. Writes use three entity adapters and one shared statement, all built
 * once in the constructor over the same RoomDatabase. Each write wraps its statement in
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception rolls the change
 * back. Reads bind their arguments into a pooled RoomSQLiteQuery, look up column indexes by name
 * and fill each CardDb through its constructor and setters, then close the cursor and release the
 * query in finally. The barcode_number column is the key for delete and update, and status is
 * stored as the string CardStatusTypeConverter produces.
 */
package uz.anglesey_food.korzinka.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uz.anglesey_food.korzinka.room.entity.CardDb;
import uz.anglesey_food.korzinka.room.entity.CardStatus;
import uz.anglesey_food.korzinka.room.typeConverters.CardStatusTypeConverter;

/**
 * Every method returns Object because it is the Java form of a suspend function: the Continuation
 * receives the result, and the returned value is either the result or a suspension marker from
 * CoroutinesRoom.execute or withTransaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDao_Impl implements CardDao {
  // Database that every statement below is compiled against and every transaction is begun on; the
  // adapters and the shared statement capture it at construction, so all of them use the same
  // connection pool.
  private final RoomDatabase __db;

  // Writes a whole CardDb with INSERT OR REPLACE; it is used by updateCard and reuses one compiled
  // statement across calls.
  private final EntityInsertionAdapter<CardDb> __insertionAdapterOfCardDb;

  // Deletes the row whose barcode_number equals the card's code; it is used by deleteCard.
  private final EntityDeletionOrUpdateAdapter<CardDb> __deletionAdapterOfCardDb;

  // Rewrites all seventeen columns of the row found by the card's current barcode_number.
  private final EntityDeletionOrUpdateAdapter<CardDb> __updateAdapterOfCardDb;

  // Compiled UPDATE reused by updateCardStatus; it must be released after each acquire so the next
  // call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCardStatus;

  // Only creates the adapter objects; their SQL is compiled when a statement is first acquired, so
  // constructing the DAO does not touch the database.
  public CardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardDb = new EntityInsertionAdapter<CardDb>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 17 in bind below, so adding or
        // reordering a column means changing both together. With OR REPLACE, a row that conflicts
        // on a unique constraint is deleted and the new one inserted in its place.
        return "INSERT OR REPLACE INTO `card` (`token`,`qr_id`,`x`,`y`,`z`,`phone_num`,`name`,`added_to_application_date`,`status`,`accrued`,`debited`,`end_balance`,`turnover_month`,`turnover_quarter`,`monthly_bonus`,`quarter_bonus`,`barcode_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDb value) {
        // Text columns are bound as NULL when the getter returns null, because bindString does not
        // accept a null value.
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        // qr_id, x, y and z are bound with bindLong and no null check.
        stmt.bindLong(2, value.getQrId());
        stmt.bindLong(3, value.getX());
        stmt.bindLong(4, value.getY());
        stmt.bindLong(5, value.getZ());
        if (value.getPhoneNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNum());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // getCreateOn fills added_to_application_date, the column that getAllCards sorts by.
        stmt.bindLong(8, value.getCreateOn());
        // Status is stored as the converter's string form; a null from the converter becomes SQL
        // NULL, and such rows then match neither status = ? nor status != ? in the queries below.
        final String _tmp = CardStatusTypeConverter.toString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // Accrued, debited, balance, turnover and bonus values are stored as text exactly as the
        // getters return them, with no numeric conversion.
        if (value.getAccrued() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccrued());
        }
        if (value.getDebited() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDebited());
        }
        if (value.getEndBalance() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndBalance());
        }
        if (value.getTurnoverMonth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTurnoverMonth());
        }
        if (value.getTurnoverQuarter() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTurnoverQuarter());
        }
        if (value.getUptMonthlyBonus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUptMonthlyBonus());
        }
        if (value.getUptQuarterBonus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUptQuarterBonus());
        }
        // The card code goes last, into barcode_number, which is the key that the delete and
        // update statements match on.
        if (value.getCardCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCardCode());
        }
      }
    };
    this.__deletionAdapterOfCardDb = new EntityDeletionOrUpdateAdapter<CardDb>(__db) {
      @Override
      public String createQuery() {
        // Only the barcode is compared, so every other field of the passed card is ignored. A card
        // with a null code binds NULL, and = NULL is never true in SQL, so nothing is deleted.
        return "DELETE FROM `card` WHERE `barcode_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDb value) {
        if (value.getCardCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardCode());
        }
      }
    };
    this.__updateAdapterOfCardDb = new EntityDeletionOrUpdateAdapter<CardDb>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, and the exception then
        // propagates out of the caller's transaction. The final placeholder is the WHERE key,
        // giving eighteen binds in all.
        return "UPDATE OR ABORT `card` SET `token` = ?,`qr_id` = ?,`x` = ?,`y` = ?,`z` = ?,`phone_num` = ?,`name` = ?,`added_to_application_date` = ?,`status` = ?,`accrued` = ?,`debited` = ?,`end_balance` = ?,`turnover_month` = ?,`turnover_quarter` = ?,`monthly_bonus` = ?,`quarter_bonus` = ?,`barcode_number` = ? WHERE `barcode_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardDb value) {
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        stmt.bindLong(2, value.getQrId());
        stmt.bindLong(3, value.getX());
        stmt.bindLong(4, value.getY());
        stmt.bindLong(5, value.getZ());
        if (value.getPhoneNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNum());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        stmt.bindLong(8, value.getCreateOn());
        final String _tmp = CardStatusTypeConverter.toString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getAccrued() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAccrued());
        }
        if (value.getDebited() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDebited());
        }
        if (value.getEndBalance() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndBalance());
        }
        if (value.getTurnoverMonth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTurnoverMonth());
        }
        if (value.getTurnoverQuarter() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTurnoverQuarter());
        }
        if (value.getUptMonthlyBonus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUptMonthlyBonus());
        }
        if (value.getUptQuarterBonus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUptQuarterBonus());
        }
        // Position 17 sets barcode_number and position 18 selects the row, and both take the same
        // getCardCode value. A card with code A therefore updates row A and keeps A, so this
        // update can never move a row to a different code.
        if (value.getCardCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCardCode());
        }
        if (value.getCardCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCardCode());
        }
      }
    };
    this.__preparedStmtOfUpdateCardStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column names are unquoted here, unlike the entity adapters' SQL; position 1 is the
        // new status and position 2 the barcode.
        final String _query = "UPDATE card SET status = ? WHERE barcode_number = ?";
        return _query;
      }
    };
  }

  // The interface default body is reached through CardDao.super because this class overrides the
  // method; calling this.updateOrInsertIfNotExist inside the lambda would recurse into the
  // override. withTransaction passes its own continuation, cont, to that body.
  @Override
  public Object updateOrInsertIfNotExist(final CardDb card,
      Continuation<? super Unit> continuation) {
    // Runs the interface body, which writes only cards whose code is not stored yet, in one transaction.
    return RoomDatabaseKt.withTransaction(__db, (cont) -> CardDao.super.updateOrInsertIfNotExist(card, cont), continuation);
  }

  // The list version wraps the whole list in a single transaction, so an exception thrown while
  // writing any card rolls back the cards already written in that call.
  @Override
  public Object updateOrInsertIfNotExist(final List<CardDb> cards,
      Continuation<? super Unit> continuation) {
    // Runs the interface body, which writes only cards whose code is not stored yet, in one transaction.
    return RoomDatabaseKt.withTransaction(__db, (cont) -> CardDao.super.updateOrInsertIfNotExist(cards, cont), continuation);
  }

  @Override
  public Object deleteCard(final CardDb card, Continuation<? super Unit> continuation) {
    // The true flag tells Room this callable writes, so it runs on Room's transaction executor
    // rather than the query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is dropped; deleting a card that is
          // not stored changes nothing and does not throw.
          __deletionAdapterOfCardDb.handle(card);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If handle threw, setTransactionSuccessful was never reached, so endTransaction rolls
          // the delete back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // @Upsert: inserts the card, or replaces the row with the same barcode_number.
  @Override
  public Object updateCard(final CardDb card, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Goes through the INSERT OR REPLACE adapter; a card whose barcode is not stored yet is
          // added, and one already stored is replaced.
          __insertionAdapterOfCardDb.insert(card);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllCards(Continuation<? super List<CardDb>> continuation) {
    // Cards come back oldest added_to_application_date first; SQLite gives no fixed order among
    // cards with equal dates.
    final String _sql = "SELECT * FROM card ORDER BY added_to_application_date";
    // The second argument is the number of bind arguments, zero here; the query object comes from
    // Room's pool and is returned in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag marks a read, so Room runs the callable on its query executor, not inside a
    // write transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CardDb>>() {
      @Override
      public List<CardDb> call() throws Exception {
        // maybeCopy is false and no cancellation signal is passed, so the live cursor is returned
        // and this method must close it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per query, so the column order of SELECT *
          // does not matter, and a renamed or missing column throws here before any row is read.
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_id");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final int _cursorIndexOfZ = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateOn = CursorUtil.getColumnIndexOrThrow(_cursor, "added_to_application_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAccrued = CursorUtil.getColumnIndexOrThrow(_cursor, "accrued");
          final int _cursorIndexOfDebited = CursorUtil.getColumnIndexOrThrow(_cursor, "debited");
          final int _cursorIndexOfEndBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "end_balance");
          final int _cursorIndexOfTurnoverMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_month");
          final int _cursorIndexOfTurnoverQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_quarter");
          final int _cursorIndexOfUptMonthlyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_bonus");
          final int _cursorIndexOfUptQuarterBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "quarter_bonus");
          final int _cursorIndexOfCardCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_number");
          // getCount sizes the list up front; an empty table yields an empty list, never null.
          final List<CardDb> _result = new ArrayList<CardDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CardDb _item;
            final String _tmpCardCode;
            _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
            // CardDb is built from barcode_number, and every other column is then set through its
            // setter; text columns holding NULL reach the setters as null.
            _item = new CardDb(_tmpCardCode);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            _item.setToken(_tmpToken);
            final long _tmpQrId;
            _tmpQrId = _cursor.getLong(_cursorIndexOfQrId);
            _item.setQrId(_tmpQrId);
            final long _tmpX;
            _tmpX = _cursor.getLong(_cursorIndexOfX);
            _item.setX(_tmpX);
            final long _tmpY;
            _tmpY = _cursor.getLong(_cursorIndexOfY);
            _item.setY(_tmpY);
            final long _tmpZ;
            _tmpZ = _cursor.getLong(_cursorIndexOfZ);
            _item.setZ(_tmpZ);
            final String _tmpPhoneNum;
            _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            _item.setPhoneNum(_tmpPhoneNum);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final long _tmpCreateOn;
            _tmpCreateOn = _cursor.getLong(_cursorIndexOfCreateOn);
            _item.setCreateOn(_tmpCreateOn);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            // The stored status string is turned back into a CardStatus by the same converter that
            // wrote it.
            _item.setStatus(CardStatusTypeConverter.toType(_tmp));
            final String _tmpAccrued;
            _tmpAccrued = _cursor.getString(_cursorIndexOfAccrued);
            _item.setAccrued(_tmpAccrued);
            final String _tmpDebited;
            _tmpDebited = _cursor.getString(_cursorIndexOfDebited);
            _item.setDebited(_tmpDebited);
            final String _tmpEndBalance;
            _tmpEndBalance = _cursor.getString(_cursorIndexOfEndBalance);
            _item.setEndBalance(_tmpEndBalance);
            final String _tmpTurnoverMonth;
            _tmpTurnoverMonth = _cursor.getString(_cursorIndexOfTurnoverMonth);
            _item.setTurnoverMonth(_tmpTurnoverMonth);
            final String _tmpTurnoverQuarter;
            _tmpTurnoverQuarter = _cursor.getString(_cursorIndexOfTurnoverQuarter);
            _item.setTurnoverQuarter(_tmpTurnoverQuarter);
            final String _tmpUptMonthlyBonus;
            _tmpUptMonthlyBonus = _cursor.getString(_cursorIndexOfUptMonthlyBonus);
            _item.setUptMonthlyBonus(_tmpUptMonthlyBonus);
            final String _tmpUptQuarterBonus;
            _tmpUptQuarterBonus = _cursor.getString(_cursorIndexOfUptQuarterBonus);
            _item.setUptQuarterBonus(_tmpUptQuarterBonus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both run even when
          // reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCardByCardCode(final String cardCode, Continuation<? super CardDb> continuation) {
    // One placeholder, so acquire is called with an argument count of 1.
    final String _sql = "SELECT * FROM card WHERE barcode_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and barcode_number = NULL matches no row, so the method then returns
    // null.
    if (cardCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardCode);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<CardDb>() {
      @Override
      public CardDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_id");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final int _cursorIndexOfZ = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateOn = CursorUtil.getColumnIndexOrThrow(_cursor, "added_to_application_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAccrued = CursorUtil.getColumnIndexOrThrow(_cursor, "accrued");
          final int _cursorIndexOfDebited = CursorUtil.getColumnIndexOrThrow(_cursor, "debited");
          final int _cursorIndexOfEndBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "end_balance");
          final int _cursorIndexOfTurnoverMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_month");
          final int _cursorIndexOfTurnoverQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_quarter");
          final int _cursorIndexOfUptMonthlyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_bonus");
          final int _cursorIndexOfUptQuarterBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "quarter_bonus");
          final int _cursorIndexOfCardCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_number");
          final CardDb _result;
          // Only the first row is read; the method returns one card, not a list.
          if(_cursor.moveToFirst()) {
            final String _tmpCardCode;
            _tmpCardCode = _cursor.getString(_cursorIndexOfCardCode);
            _result = new CardDb(_tmpCardCode);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            _result.setToken(_tmpToken);
            final long _tmpQrId;
            _tmpQrId = _cursor.getLong(_cursorIndexOfQrId);
            _result.setQrId(_tmpQrId);
            final long _tmpX;
            _tmpX = _cursor.getLong(_cursorIndexOfX);
            _result.setX(_tmpX);
            final long _tmpY;
            _tmpY = _cursor.getLong(_cursorIndexOfY);
            _result.setY(_tmpY);
            final long _tmpZ;
            _tmpZ = _cursor.getLong(_cursorIndexOfZ);
            _result.setZ(_tmpZ);
            final String _tmpPhoneNum;
            _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            _result.setPhoneNum(_tmpPhoneNum);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final long _tmpCreateOn;
            _tmpCreateOn = _cursor.getLong(_cursorIndexOfCreateOn);
            _result.setCreateOn(_tmpCreateOn);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(CardStatusTypeConverter.toType(_tmp));
            final String _tmpAccrued;
            _tmpAccrued = _cursor.getString(_cursorIndexOfAccrued);
            _result.setAccrued(_tmpAccrued);
            final String _tmpDebited;
            _tmpDebited = _cursor.getString(_cursorIndexOfDebited);
            _result.setDebited(_tmpDebited);
            final String _tmpEndBalance;
            _tmpEndBalance = _cursor.getString(_cursorIndexOfEndBalance);
            _result.setEndBalance(_tmpEndBalance);
            final String _tmpTurnoverMonth;
            _tmpTurnoverMonth = _cursor.getString(_cursorIndexOfTurnoverMonth);
            _result.setTurnoverMonth(_tmpTurnoverMonth);
            final String _tmpTurnoverQuarter;
            _tmpTurnoverQuarter = _cursor.getString(_cursorIndexOfTurnoverQuarter);
            _result.setTurnoverQuarter(_tmpTurnoverQuarter);
            final String _tmpUptMonthlyBonus;
            _tmpUptMonthlyBonus = _cursor.getString(_cursorIndexOfUptMonthlyBonus);
            _result.setUptMonthlyBonus(_tmpUptMonthlyBonus);
            final String _tmpUptQuarterBonus;
            _tmpUptQuarterBonus = _cursor.getString(_cursorIndexOfUptQuarterBonus);
            _result.setUptQuarterBonus(_tmpUptQuarterBonus);
          } else {
            // No matching row yields null rather than an exception, so callers must handle a
            // missing card.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCardsByTokens(final List<String> cardTokens,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on every call because the number of placeholders depends on the list
        // size: for three tokens it becomes DELETE FROM card WHERE token in (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM card WHERE token in (");
        final int _inputSize = cardTokens.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh for each call rather than taken from a shared statement, since its text
        // varies with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : cardTokens) {
          // A null entry binds NULL; IN never matches NULL in SQL, so rows whose token is null are
          // not deleted by this call.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          // Placeholders are 1-based and filled in list order, so the nth token goes to position
          // n.
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is dropped; tokens that match nothing are simply skipped.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
  // Delegates to __queryCards with an equality test; rows whose status is NULL are never returned.
  @Override
  public Object getCardsByStatus(final CardStatus status,
      Continuation<? super List<CardDb>> continuation) {
    final String _sql = "SELECT * FROM card WHERE status = ?";
    return __queryCards(_sql, status, continuation);
  }

  // != also skips rows whose status is NULL, so a NULL-status card appears in neither this result
  // nor the getCardsByStatus result for the same status.
  @Override
  public Object getCardsByStatusNot(final CardStatus status,
      Continuation<? super List<CardDb>> continuation) {
    final String _sql = "SELECT * FROM card WHERE status != ?";
    return __queryCards(_sql, status, continuation);
  }

  // Runs a one-argument card query; the status is bound in the converter's string form, as it is
  // stored.
  private Object __queryCards(final String _sql, final CardStatus status,
      Continuation<? super List<CardDb>> continuation) {
    // Acquired before execute, on the caller's thread, and released only in the callable's finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = CardStatusTypeConverter.toString(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // This read passes a cancellation signal from DBUtil.createCancellationSignal to execute,
    // which getAllCards and getCardByCardCode do not do.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<CardDb>>() {
      @Override
      public List<CardDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_id");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final int _cursorIndexOfZ = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateOn = CursorUtil.getColumnIndexOrThrow(_cursor, "added_to_application_date");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAccrued = CursorUtil.getColumnIndexOrThrow(_cursor, "accrued");
          final int _cursorIndexOfDebited = CursorUtil.getColumnIndexOrThrow(_cursor, "debited");
          final int _cursorIndexOfEndBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "end_balance");
          final int _cursorIndexOfTurnoverMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_month");
          final int _cursorIndexOfTurnoverQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_quarter");
          final int _cursorIndexOfUptMonthlyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "monthly_bonus");
          final int _cursorIndexOfUptQuarterBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "quarter_bonus");
          final int _cursorIndexOfCardCode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_number");
          final List<CardDb> _result = new ArrayList<CardDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Same column-to-setter mapping as getAllCards, written inline: barcode_number goes to
            // the constructor, and the status text goes through the converter.
            final CardDb _item = new CardDb(_cursor.getString(_cursorIndexOfCardCode));
            _item.setToken(_cursor.getString(_cursorIndexOfToken));
            _item.setQrId(_cursor.getLong(_cursorIndexOfQrId));
            _item.setX(_cursor.getLong(_cursorIndexOfX));
            _item.setY(_cursor.getLong(_cursorIndexOfY));
            _item.setZ(_cursor.getLong(_cursorIndexOfZ));
            _item.setPhoneNum(_cursor.getString(_cursorIndexOfPhoneNum));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setCreateOn(_cursor.getLong(_cursorIndexOfCreateOn));
            _item.setStatus(CardStatusTypeConverter.toType(_cursor.getString(_cursorIndexOfStatus)));
            _item.setAccrued(_cursor.getString(_cursorIndexOfAccrued));
            _item.setDebited(_cursor.getString(_cursorIndexOfDebited));
            _item.setEndBalance(_cursor.getString(_cursorIndexOfEndBalance));
            _item.setTurnoverMonth(_cursor.getString(_cursorIndexOfTurnoverMonth));
            _item.setTurnoverQuarter(_cursor.getString(_cursorIndexOfTurnoverQuarter));
            _item.setUptMonthlyBonus(_cursor.getString(_cursorIndexOfUptMonthlyBonus));
            _item.setUptQuarterBonus(_cursor.getString(_cursorIndexOfUptQuarterBonus));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object countCardsByStatusNot(final CardStatus status,
      Continuation<? super Integer> continuation) {
    // Counts cards whose stored status differs from the given one; as in getCardsByStatusNot, rows
    // with NULL status are not counted.
    final String _sql = "SELECT count(*) FROM card WHERE status != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = CardStatusTypeConverter.toString(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields one row, so the zero branch is only a fallback for a cursor
          // that has none.
          if(_cursor.moveToFirst()) {
            final int _tmp_1;
            // The count is the only column, so it is read by position 0 rather than by name.
            _tmp_1 = _cursor.getInt(0);
            _result = _tmp_1;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateCardStatus(final String cardCode, final CardStatus status,
      Continuation<? super Integer> continuation) {
    // A write, so it runs on the transaction executor like the other update and delete methods.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the cached compiled statement when no other call holds it; the
        // bindings from the previous use are overwritten below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCardStatus.acquire();
        int _argIndex = 1;
        final String _tmp = CardStatusTypeConverter.toString(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Status goes to position 1 and the code to position 2, following the SET ... WHERE order
        // of the shared SQL.
        _argIndex = 2;
        if (cardCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cardCode);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows changed, so the caller gets 0 when no card
          // has that code, and this count is what the method returns.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and inside finally, so the shared statement is freed
          // even when the update throws; if it were left held, each later acquire would compile a
          // new statement instead of reusing this one.
          __preparedStmtOfUpdateCardStatus.release(_stmt);
        }
      }
    }, continuation);
  }
}
