/*
 * Stores payment-card rows of type BrariRa in the `zood_pay_cards` SQLite table through Room, and
 * exposes each operation as a suspending call that takes a Continuation. Writes go through three
 * entity adapters (insert-or-replace, delete by phone number, update by phone number) or through
 * pooled single-statement updates that move the `is_main` flag in this table and in `bank_cards`.
 * Reads turn cursor rows back into BrariRa objects. Balances pass through one shared
 * DecimalConverter as text, and card states are stored by their enum constant names, so the write
 * and read paths must stay in step.
 */
package app.card4;

import android.database.Cursor;

import app.converter.DecimalConverter;
import app.card5.BrariRa;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Public methods return Object under Kotlin's suspend convention: the value is either the result
 * or a suspension marker, with the real result delivered through the Continuation. Some methods
 * run SQL here; others forward to BrariRaEntityDao.Defaults, passing this DAO back in.
 */
public final class PayCardDao implements BrariRaEntityDao {
    /**
     * Every adapter, shared statement and query in this class runs against this one database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out a reusable statement. Callers
     * pair acquire with release in a finally block so the statement goes back for reuse even when
     * the update throws.
     */
    private final SharedSQLiteStatement clearZoodMainStatement;
    private final SharedSQLiteStatement clearBankMainStatement;
    private final SharedSQLiteStatement setFirstBankMainStatement;
    private final SharedSQLiteStatement deleteAllZoodStatement;
    private final SharedSQLiteStatement setZoodMainStatement;
    /**
     * One converter instance is used by both bind methods and both row readers, so balance text
     * written here is parsed by the same rules when read back.
     */
    private final DecimalConverter converter = new DecimalConverter();
    public PayCardDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<BrariRa>(database) {
            // The eight placeholders follow the column order in the SQL, and bind below must fill
            // positions 1 to 8 in that same order.
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that conflicts on a unique constraint is replaced instead
                // of making the insert fail.
                return "INSERT OR REPLACE INTO `zood_pay_cards` (`phone_number`,`balance`,`access_token`,`expire_date`,`refresh_token`,`is_main`,`state`,`error_message`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Used by insertAdapter.insert in saveCardRow; Room calls it once per entity with a
            // freshly reset statement.
            protected void bind(final SupportSQLiteStatement stmt, final BrariRa value) {
                stmt.bindString(1, value.getPhoneNumber());
                // A null from the converter becomes SQL NULL in `balance`; the read side then
                // throws for that row, because it requires a non-null BigDecimal.
                final String _tmp = converter.format(value.getBalance());
                if(_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // Phone number, access token, refresh token and state are bound with bindString
                // without a null check, so these values are expected to be non-null.
                stmt.bindString(3, value.getAccessToken());
                stmt.bindLong(4, value.getExpireDate());
                stmt.bindString(5, value.getRefreshToken());
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers treat
                // any nonzero value as true.
                final int _tmp_1 = value.isMain()?1:0;
                stmt.bindLong(6, (long)(_tmp_1));
                // Stores the enum constant's name, for example EXPIRED becomes "EXPIRED", which
                // stateFromString maps back.
                stmt.bindString(7, stateToString(value.getState()));
                // The error message is the one optional text column and becomes SQL NULL when
                // absent.
                if(value.getErrorMessage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getErrorMessage());
                }
            }
        };
        // The row is matched only by phone number; the other fields of the passed card play no
        // part in the delete.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BrariRa>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `zood_pay_cards` WHERE `phone_number` = ?";
            }

            protected void bind(final SupportSQLiteStatement stmt, final BrariRa value) {
                stmt.bindString(1, value.getPhoneNumber());
            }
        };
        // Binds all eight columns again and then the phone number a ninth time for the WHERE
        // clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BrariRa>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation abort this statement, undoing its changes,
                // rather than replacing or ignoring rows.
                return "UPDATE OR ABORT `zood_pay_cards` SET `phone_number` = ?,`balance` = ?,`access_token` = ?,`expire_date` = ?,`refresh_token` = ?,`is_main` = ?,`state` = ?,`error_message` = ? WHERE `phone_number` = ?";
            }

            protected void bind(final SupportSQLiteStatement stmt, final BrariRa value) {
                stmt.bindString(1, value.getPhoneNumber());
                final String _tmp = converter.format(value.getBalance());
                if(_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindString(3, value.getAccessToken());
                stmt.bindLong(4, value.getExpireDate());
                stmt.bindString(5, value.getRefreshToken());
                final int _tmp_1 = value.isMain()?1:0;
                stmt.bindLong(6, (long)(_tmp_1));
                stmt.bindString(7, stateToString(value.getState()));
                if(value.getErrorMessage() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getErrorMessage());
                }
                // Position 9 uses the same phone number as position 1, so the row is found by the
                // card's current number. A card whose number is not in the table updates zero rows
                // and raises no error.
                stmt.bindString(9, value.getPhoneNumber());
            }
        };
        this.clearZoodMainStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the flag on whichever rows hold it. With no flagged rows it changes
                // nothing.
                return "UPDATE zood_pay_cards SET is_main = 0 WHERE is_main = 1";
            }
        };
        this.clearBankMainStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Works on the `bank_cards` table, not on this DAO's own table; the SQL is the
                // only link to that table.
                return "UPDATE bank_cards SET is_main = 0 WHERE is_main = 1";
            }
        };
        this.setFirstBankMainStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // LIMIT 1 has no ORDER BY, so the row chosen is whichever one SQLite returns
                // first. An empty table changes nothing, and flags already set on other rows are
                // left as they are.
                return "UPDATE bank_cards SET is_main = 1 WHERE bank_card_number IN (\n            SELECT bank_card_number FROM bank_cards LIMIT 1)";
            }
        };
        this.deleteAllZoodStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row of this table and does not touch `bank_cards`.
                return "DELETE FROM zood_pay_cards";
            }
        };
        this.setZoodMainStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets the flag only and never clears it elsewhere. For rows A (flagged) and B,
                // calling clearZoodMain and then this with B leaves only B flagged; calling this
                // alone leaves both flagged.
                return "UPDATE zood_pay_cards SET is_main = 1 WHERE phone_number = ?";
            }
        };
    }

    /**
     * A null argument throws NullPointerException at the switch, as Java requires for a switch on
     * an enum.
     */
    private String stateToString(final BrariRa.CardState _value) {
        switch (_value) {
            case ACTIVE:
            return "ACTIVE";
            case BLOCKED:
            return "BLOCKED";
            case EXPIRED:
            return "EXPIRED";
            case LOGIN_REQUIRE:
            return "LOGIN_REQUIRE";
            case UNKNOWN:
            return "UNKNOWN";
            default:
            // A CardState constant with no case here reaches this throw, so any new constant needs
            // a case here and in stateFromString.
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
}
    }

    /**
     * Exact, case-sensitive inverse of stateToString. A null string throws NullPointerException at
     * the switch.
     */
    private BrariRa.CardState stateFromString(final String _value) {
        switch (_value) {
            case "ACTIVE":
            return BrariRa.CardState.ACTIVE;
            case "BLOCKED":
            return BrariRa.CardState.BLOCKED;
            case "EXPIRED":
            return BrariRa.CardState.EXPIRED;
            case "LOGIN_REQUIRE":
            return BrariRa.CardState.LOGIN_REQUIRE;
            case "UNKNOWN":
            return BrariRa.CardState.UNKNOWN;
            default:
            // One row with unrecognised state text, such as lowercase "active", makes the whole
            // read throw, not just skip that row.
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
}
    }

    // This DAO relies on no additional type converters.
    public static List<?> getConverters() {
        return Collections.emptyList();
    }

    /**
     * Lets insertCard pass a lambda that runs the Defaults body inside withTransaction, with this
     * DAO as the receiver those defaults call back into.
     */
    private Object insertCardRow(final BrariRa card, final Continuation completion) {
        return BrariRaEntityDao.Defaults.insertCard(this, card, completion);
    }

    /**
     * getCards uses this to run the Defaults version of getAllCards inside a transaction.
     */
    private Object getAllCardsDefault(final Continuation completion) {
        return BrariRaEntityDao.Defaults.getAllCards(this, completion);
    }

    private Object getCardsDefault(final Continuation completion) {
        return BrariRaEntityDao.Defaults.getCards(this, completion);
    }

    /**
     * setMainCard wraps this in withTransaction, so any DAO calls the Defaults body makes with
     * these arguments share one transaction.
     */
    private Object setMainCardDefault(final String phoneNumber, final boolean isMain,
                                     final Continuation completion) {
        return BrariRaEntityDao.Defaults.setMainCard(this, phoneNumber, isMain, completion);
    }

    /**
     * The true argument tells CoroutinesRoom to run the callable in Room's transaction context;
     * the explicit transaction inside then nests in it.
     */
    public Object deleteCardRow(final BrariRa card, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when the delete returns, so if handle
                // throws, endTransaction rolls the change back.
                database.beginTransaction();
                try {
                    deleteAdapter.handle(card);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same transaction pattern as deleteCardRow, applying updateAdapter to the single card.
     */
    public Object updateCardRow(final BrariRa card, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(card);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same transaction pattern again, with the insert-or-replace adapter; updateCard and saveCard
     * differ in whether a missing row is left alone or created.
     */
    public Object saveCardRow(final BrariRa card, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(card);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the matching card, or null when no row has this phone number.
     */
    @Override
    public Object getCardByPhone(final String phoneNumber, final Continuation completion) {
        final String _sql = "SELECT * FROM zood_pay_cards where phone_number == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, phoneNumber);
        // The signal lets cancelling the calling coroutine cancel the running query.
        final android.os.CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BrariRa>() {
            @Override
            public BrariRa call() throws Exception {
                // false means the cursor is not wrapped for row-count caching, and null passes no
                // cancellation signal to the query itself.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once before reading. A missing column
                    // throws here instead of reading the wrong field.
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
                    final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
                    final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    final BrariRa _result;
                    // Only the first row is read; if several rows shared a phone number, the rest
                    // would be ignored.
                    if(_cursor.moveToFirst()) {
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
                        }
                        final java.math.BigDecimal _tmpConverted;
                        // A NULL balance, or text the converter cannot turn into a number, ends in
                        // this exception instead of a card with no balance.
                        _tmpConverted = converter.parse(_tmpBalance);
                        if (_tmpConverted == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        }
                        final String _tmpAccessToken;
                        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        final long _tmpExpireDate;
                        _tmpExpireDate = _cursor.getLong(_cursorIndexOfExpireDate);
                        final String _tmpRefreshToken;
                        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        final boolean _tmpIsMain;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsMain);
                        // Any nonzero integer counts as main, so a stored 2 would read back as
                        // true.
                        _tmpIsMain = _tmp != 0;
                        final BrariRa.CardState _tmpState;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        // The stored text must be one of the five state names, or stateFromString
                        // throws.
                        _tmpState = stateFromString(_tmp_1);
                        final String _tmpErrorMessage;
                        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                            _tmpErrorMessage = null;
                        } else {
                            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        }
                        _result = new BrariRa(_tmpPhoneNumber,_tmpConverted,_tmpAccessToken,_tmpExpireDate,_tmpRefreshToken,_tmpIsMain,_tmpState,_tmpErrorMessage);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled query is released, so the query
                    // object is not reused while its results are still being read.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, completion);
    }

    /**
     * The statement is acquired outside the transaction and released after it ends, so release
     * runs even if beginTransaction or the delete throws.
     */
    @Override
    public Object deleteAllCards(final Continuation completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllZoodStatement.acquire();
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
                    deleteAllZoodStatement.release(_stmt);
                }
            }
        }, completion);
    }

    /**
     * Reads rows with the same column mapping as getCardByPhone. An empty table gives an empty
     * list, never null.
     */
    @Override
    public Object getAllCards(final Continuation completion) {
        final String _sql = "SELECT * FROM zood_pay_cards";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final android.os.CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BrariRa>>() {
            @Override
            public List<BrariRa> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
                    final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
                    final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    // The list is sized from the cursor's row count to avoid resizing while rows
                    // are added.
                    final List<BrariRa> _result = new ArrayList<BrariRa>(_cursor.getCount());
                    // moveToNext starts before the first row, so this loop visits each row exactly
                    // once.
                    while(_cursor.moveToNext()) {
                        final BrariRa _item;
                        final String _tmpPhoneNumber;
                        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        final String _tmpBalance;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
                        }
                        final java.math.BigDecimal _tmpConverted;
                        _tmpConverted = converter.parse(_tmpBalance);
                        if (_tmpConverted == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        }
                        final String _tmpAccessToken;
                        _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        final long _tmpExpireDate;
                        _tmpExpireDate = _cursor.getLong(_cursorIndexOfExpireDate);
                        final String _tmpRefreshToken;
                        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        final boolean _tmpIsMain;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsMain);
                        _tmpIsMain = _tmp != 0;
                        final BrariRa.CardState _tmpState;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        _tmpState = stateFromString(_tmp_1);
                        final String _tmpErrorMessage;
                        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                            _tmpErrorMessage = null;
                        } else {
                            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        }
                        _item = new BrariRa(_tmpPhoneNumber,_tmpConverted,_tmpAccessToken,_tmpExpireDate,_tmpRefreshToken,_tmpIsMain,_tmpState,_tmpErrorMessage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, completion);
    }

    /**
     * Returns one phone number from the table, with no order defined, or null when the table is
     * empty.
     */
    @Override
    public Object getFirstPhoneNumber(final Continuation completion) {
        final String _sql = "SELECT phone_number FROM zood_pay_cards LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final android.os.CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        // Reads by position 0 because the query selects a single column; a stored
                        // NULL also gives a null result.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, completion);
    }

    /**
     * Forwards to clearBankMainCards, so both methods run the same statement.
     */
    @Override
    public Object clearBankMain(final Continuation completion) {
        return clearBankMainCards(completion);
    }

    /**
     * withTransaction suspends until the lambda's work completes and commits it as one unit. If
     * the lambda throws, the transaction rolls back and the exception reaches the caller.
     */
    @Override
    public Object setMainCard(final String phoneNumber, final boolean isMain,
                              final Continuation completion) {
        return RoomDatabaseKt.withTransaction(database,
                (cont) -> setMainCardDefault(phoneNumber, isMain, cont), completion);
    }

    /**
     * Runs the first-row bank update in its own transaction. It does not clear flags first, so
     * callers that need a single flagged bank card call clearBankMain before this.
     */
    @Override
    public Object setFirstBankMain(final Continuation completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = setFirstBankMainStatement.acquire();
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
                    setFirstBankMainStatement.release(_stmt);
                }
            }
        }, completion);
    }

    /**
     * Runs the Defaults version of getAllCards inside withTransaction, not the query method
     * getAllCards directly.
     */
    @Override
    public Object getCards(final Continuation completion) {
        return RoomDatabaseKt.withTransaction(database, (cont) -> getAllCardsDefault(cont), completion);
    }

    /**
     * Clears the main flag in this table in its own write transaction, through the pooled clear
     * statement.
     */
    @Override
    public Object clearZoodMain(final Continuation completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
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
        }, completion);
    }

    /**
     * Sets the main flag on the row with the given phone number in its own write transaction.
     */
    @Override
    public Object setZoodMain(final String phoneNumber, final Continuation completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = setZoodMainStatement.acquire();
                int _argIndex = 1;
                // Binding happens before the try, but any exception after acquire still reaches
                // the outer finally only if it happens inside the try. The binding here is a
                // single string at position 1.
                _stmt.bindString(_argIndex, phoneNumber);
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
                    setZoodMainStatement.release(_stmt);
                }
            }
        }, completion);
    }

    /**
     * Clears the main flag in `bank_cards` in its own write transaction; clearBankMain is an alias
     * for this method.
     */
    @Override
    public Object clearBankMainCards(final Continuation completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearBankMainStatement.acquire();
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
                    clearBankMainStatement.release(_stmt);
                }
            }
        }, completion);
    }

    /**
     * Updates an existing row only; a card with an unknown phone number is not inserted.
     */
    @Override
    public Object updateCard(final BrariRa card, final Continuation continuation) {
        return updateCardRow(card, continuation);
    }

    /**
     * Unlike saveCard, this runs the Defaults insertCard body inside withTransaction instead of
     * calling the insert adapter directly.
     */
    @Override
    public Object insertCard(final BrariRa card, final Continuation completion) {
        return RoomDatabaseKt.withTransaction(database, (cont) -> insertCardRow(card, cont), completion);
    }

    /**
     * Direct insert-or-replace, so a card that is already stored is overwritten.
     */
    @Override
    public Object saveCard(final BrariRa card, final Continuation completion) {
        return saveCardRow(card, completion);
    }

    /**
     * Deletes by the card's phone number alone, in its own transaction.
     */
    @Override
    public Object deleteCard(final BrariRa card, final Continuation completion) {
        return deleteCardRow(card, completion);
    }
}
