/*
 * Stores and loads NorviTecEntity objects as rows of the loyal_cards SQLite table through Room,
 * and runs each overridden DAO method as a suspending call through CoroutinesRoom.execute. Writes
 * bind the 18 entity values to positional parameters: decimals become strings through
 * DecimalConverter, the expiration point list becomes one string through ListConverter, the two
 * enums become their constant names and booleans become 1 or 0. Reads reverse each conversion and
 * rebuild the entity with its constructor. Single-row reads return null when no row matches, and
 * list reads return an empty list for an empty table. The is_main flag is changed by two shared
 * statements, one clearing every flag and one setting it for one card number; neither touches what
 * the other does, so the caller chooses their order.
 */
package app.card4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.DecimalConverter;
import app.converter.ListConverter;
import app.card5.NorviTecEntity;
import app.data.model.AccountStatus;
import app.data.model.CardBackground;
import app.data.model.ExpirationPoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements NewsDao over the loyal_cards table. One instance holds one set of adapters and shared
 * statements tied to the database given to the constructor, and reuses them across calls. The
 * unchecked warning is suppressed because the interface methods use the raw List and Continuation
 * types.
 */
@SuppressWarnings("unchecked")
public final class LoyaltyCardDaoImpl implements NewsDao {
    /**
     * Database that every adapter, shared statement, transaction and query in this class runs
     * against.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole entity with INSERT OR REPLACE, binding all 18 columns.
     */
    private final EntityInsertionAdapter<NorviTecEntity> insertAdapter;

    /**
     * Deletes one row, matched only on card_number.
     */
    private final EntityDeletionOrUpdateAdapter<NorviTecEntity> deleteAdapter;

    /**
     * Rewrites all 18 columns of the row whose card_number equals the entity's card number.
     */
    private final EntityDeletionOrUpdateAdapter<NorviTecEntity> updateAdapter;

    /**
     * Reusable statement that empties the table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable statement that sets is_main to 0 on every row where it is 1.
     */
    private final SharedSQLiteStatement clearMainStatement;

    /**
     * Reusable statement that sets is_main to 1 on the row with one given card number.
     */
    private final SharedSQLiteStatement setMainStatement;

    /**
     * One DecimalConverter per DAO, used to turn BigDecimal values into strings when binding and
     * back into BigDecimal when reading.
     */
    private final DecimalConverter bigDecimalConverter = new DecimalConverter();

    /**
     * Turns the expiration point list into one stored string on write and back into a list on
     * read.
     */
    private final ListConverter listConverter = new ListConverter();

    /**
     * Builds every adapter and shared statement up front against the same database. Creating them
     * runs no SQL; each statement's query text is only used when it is acquired.
     */
    public LoyaltyCardDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<NorviTecEntity>(database) {
            @Override
            protected String createQuery() {
                // The column list fixes the meaning of each parameter position, which bind below
                // must follow exactly. Because of OR REPLACE, a new row that clashes with an
                // existing row on any unique or primary key replaces that row instead of making
                // the insert fail.
                return "INSERT OR REPLACE INTO `loyal_cards` (`card_number`,`accrued`,`background`,`balance`,`token`,`expiration_points`,`is_main`,`qr_id`,`state`,`title`,`turnover_month`,`turnover_quarter`,`upt_monthly_bonus`,`upt_quarter_bonus`,`x`,`y`,`z`,`birthday_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NorviTecEntity entity) {
                // Parameter positions 1 to 18 follow the column order in createQuery. Adding or
                // moving a column means changing this method, the update adapter's bind and the
                // read code in the same way.
                statement.bindString(1, entity.getCardPanNumber());

                // When the converter returns null for a decimal, NULL is bound instead of a
                // string. The read methods throw IllegalStateException when parse yields null, so
                // a value stored this way can make later reads of that row fail.
                String _tmpAccrued = bigDecimalConverter.format(entity.getAccrued());
                if (_tmpAccrued == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmpAccrued);
                }
                // The background is stored by constant name, for example CardBackground.PINK
                // becomes "PINK", which parseColor turns back into the constant.
                String _tmpBackground = colorToString(entity.getBackground());
                statement.bindString(3, _tmpBackground);
                String _tmpBalance = bigDecimalConverter.format(entity.getBalance());
                if (_tmpBalance == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmpBalance);
                }
                statement.bindString(5, entity.getCardToken());

                // The whole list goes into the single expiration_points text column;
                // listConverter.deserialize rebuilds it when rows are read.
                String _tmpExpirationPoints = listConverter.serialize(entity.getExpirationPoints());
                statement.bindString(6, _tmpExpirationPoints);
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers
                // treat any nonzero value as true.
                final int _tmp = entity.isMain() ? 1 : 0;
                statement.bindLong(7, _tmp);

                statement.bindString(8, entity.getQrCodeId());

                // The account status is stored by constant name so that parseState can read it
                // back.
                String _tmpState = stateToString(entity.getState());
                statement.bindString(9, _tmpState);
                statement.bindString(10, entity.getTitle());

                String _tmpTurnoverMonth = bigDecimalConverter.format(entity.getTurnoverMonth());
                if (_tmpTurnoverMonth == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmpTurnoverMonth);
                }

                String _tmpTurnoverQuarter = bigDecimalConverter.format(entity.getTurnoverQuarter());
                if (_tmpTurnoverQuarter == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmpTurnoverQuarter);
                }

                String _tmpUptMonthlyBonus = bigDecimalConverter.format(entity.getUptMonthlyBonus());
                if (_tmpUptMonthlyBonus == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmpUptMonthlyBonus);
                }

                String _tmpUptQuarterBonus = bigDecimalConverter.format(entity.getUptQuarterBonus());
                if (_tmpUptQuarterBonus == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmpUptQuarterBonus);
                }
                // Positions 15 to 17 take the three identifier strings unchanged into the x, y and
                // z columns.
                statement.bindString(15, entity.getXIdentifier());
                statement.bindString(16, entity.getYIdentifier());
                statement.bindString(17, entity.getZIdentifier());

                // Birthday status uses the same 1 or 0 encoding as is_main.
                final int _tmp_1 = entity.getBirthdayStatus() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
            }
        };
        // Only the card number of the entity passed in is used. Every other field is ignored, and
        // when no row has that card number nothing is deleted.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NorviTecEntity>(database) {
            @Override
            protected String createQuery() {
                // The single parameter is the card number bound in bind below.
                return "DELETE FROM `loyal_cards` WHERE `card_number` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NorviTecEntity entity) {
                statement.bindString(1, entity.getCardPanNumber());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NorviTecEntity>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation undo this statement's changes and raise an
                // error. The WHERE key (position 19) is bound to the same card number as the SET
                // value (position 1), so this update never moves a row to a new key; an entity
                // whose card number has no row changes nothing.
                return "UPDATE OR ABORT `loyal_cards` SET `card_number` = ?,`accrued` = ?,`background` = ?,`balance` = ?,`token` = ?,`expiration_points` = ?,`is_main` = ?,`qr_id` = ?,`state` = ?,`title` = ?,`turnover_month` = ?,`turnover_quarter` = ?,`upt_monthly_bonus` = ?,`upt_quarter_bonus` = ?,`x` = ?,`y` = ?,`z` = ?,`birthday_status` = ? WHERE `card_number` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NorviTecEntity entity) {
                // Positions 1 to 18 repeat the insert adapter's binding exactly and must stay in
                // step with it and with the SET list above.
                statement.bindString(1, entity.getCardPanNumber());

                // As on insert, a null from the converter binds NULL here.
                String _tmpAccrued = bigDecimalConverter.format(entity.getAccrued());
                if (_tmpAccrued == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmpAccrued);
                }
                String _tmpBackground = colorToString(entity.getBackground());
                statement.bindString(3, _tmpBackground);
                String _tmpBalance = bigDecimalConverter.format(entity.getBalance());
                if (_tmpBalance == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmpBalance);
                }
                statement.bindString(5, entity.getCardToken());

                String _tmpExpirationPoints = listConverter.serialize(entity.getExpirationPoints());
                statement.bindString(6, _tmpExpirationPoints);
                // true is written as 1 and false as 0.
                final int _tmp = entity.isMain() ? 1 : 0;
                statement.bindLong(7, _tmp);

                statement.bindString(8, entity.getQrCodeId());

                // Status is stored by constant name, as on insert.
                String _tmpState = stateToString(entity.getState());
                statement.bindString(9, _tmpState);
                statement.bindString(10, entity.getTitle());

                String _tmpTurnoverMonth = bigDecimalConverter.format(entity.getTurnoverMonth());
                if (_tmpTurnoverMonth == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmpTurnoverMonth);
                }

                String _tmpTurnoverQuarter = bigDecimalConverter.format(entity.getTurnoverQuarter());
                if (_tmpTurnoverQuarter == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmpTurnoverQuarter);
                }

                String _tmpUptMonthlyBonus = bigDecimalConverter.format(entity.getUptMonthlyBonus());
                if (_tmpUptMonthlyBonus == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmpUptMonthlyBonus);
                }

                String _tmpUptQuarterBonus = bigDecimalConverter.format(entity.getUptQuarterBonus());
                if (_tmpUptQuarterBonus == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmpUptQuarterBonus);
                }
                statement.bindString(15, entity.getXIdentifier());
                statement.bindString(16, entity.getYIdentifier());
                statement.bindString(17, entity.getZIdentifier());
                final int _tmp_1 = entity.getBirthdayStatus() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
                // key of the row to update
                statement.bindString(19, entity.getCardPanNumber());
            }
        };
        // Has no WHERE clause, so every row of the table is removed.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM loyal_cards";
                return query;
            }
        };
        // The WHERE clause limits the update to rows already flagged, so rows with is_main 0 are
        // left alone.
        this.clearMainStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE loyal_cards SET is_main = 0 WHERE is_main = 1";
                return query;
            }
        };
        // Flags one card by number and leaves every other row's flag as it is. The "==" is
        // SQLite's equality operator, which behaves like "=".
        this.setMainStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE loyal_cards SET is_main = 1 WHERE card_number == ?";
                return query;
            }
        };
    }

    /**
     * Maps each of the four listed AccountStatus constants to its exact name for storage. A
     * constant not listed here reaches the default and throws IllegalArgumentException, and a null
     * state makes the switch itself throw NullPointerException, so the insert or update fails
     * before anything is written.
     */
    private String stateToString(AccountStatus state) {
        switch (state) {
            case ACTIVE:
                return "ACTIVE";
            case BLOCKED:
                return "BLOCKED";
            case INACTIVE:
                return "INACTIVE";
            case UNKNOWN:
                return "UNKNOWN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + state);
        }
    }

    /**
     * Reverse of stateToString; the match is exact and case-sensitive, so "ACTIVE" gives
     * AccountStatus.ACTIVE while "active" throws IllegalArgumentException. A null column value
     * makes the string switch throw NullPointerException. Either exception aborts the whole read
     * that called it.
     */
    private AccountStatus parseState(String value) {
        switch (value) {
            case "ACTIVE": return AccountStatus.ACTIVE;
            case "BLOCKED": return AccountStatus.BLOCKED;
            case "INACTIVE": return AccountStatus.INACTIVE;
            case "UNKNOWN": return AccountStatus.UNKNOWN;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Maps the five listed CardBackground constants to their names. Any other constant throws
     * IllegalArgumentException and a null background throws NullPointerException from the switch.
     */
    private String colorToString(CardBackground background) {
        switch (background) {
            case BLUE:
                return "BLUE";
            case VIOLET:
                return "VIOLET";
            case PINK:
                return "PINK";
            case SALAD:
                return "SALAD";
            case ORANGE:
                return "ORANGE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + background);
        }
    }

    /**
     * Reverse of colorToString with exact, case-sensitive matching; text other than the five names
     * throws IllegalArgumentException and fails the entire read.
     */
    private CardBackground parseColor(String value) {
        switch (value) {
            case "BLUE": return CardBackground.BLUE;
            case "VIOLET": return CardBackground.VIOLET;
            case "PINK": return CardBackground.PINK;
            case "SALAD": return CardBackground.SALAD;
            case "ORANGE": return CardBackground.ORANGE;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    // This DAO needs no extra type converter classes
    public static List getRequiredConverters() {
        // Returns an immutable, shared empty list.
        return Collections.emptyList();
    }

    /**
     * Deletes the row with the entity's card number inside a write transaction. The true flag
     * tells CoroutinesRoom.execute that the block runs as a transaction, and the returned Object
     * is whatever execute returns for the continuation, as with any suspending call.
     */
    @Override
    public Object delete(final NorviTecEntity value, final Continuation callback) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Begin and end are paired through finally. If handle throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the work back.
                database.beginTransaction();
                try {
                    deleteAdapter.handle(value);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, callback);
    }

    /**
     * Writes one entity inside a transaction. Through OR REPLACE, an entity whose key matches an
     * existing row overwrites it, so this also serves as an insert-or-overwrite.
     */
    @Override
    public Object insert(final NorviTecEntity value, final Continuation callback) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The adapter's row id result is not used; the call completes with Unit.
                    insertAdapter.insert(value);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, callback);
    }

    /**
     * Rewrites the row keyed by the entity's card number inside a transaction. The affected-row
     * count from handle is discarded, so updating a card that is not stored completes normally
     * with no change.
     */
    @Override
    public Object update(final NorviTecEntity value, final Continuation callback) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Runs the UPDATE OR ABORT statement with the entity bound at positions 1 to
                    // 19.
                    updateAdapter.handle(value);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, callback);
    }

    /**
     * Returns at most one card, read from a query with LIMIT 1 and no ORDER BY, so which row comes
     * back when several exist is not fixed by the query. It returns null when the table is empty.
     */
    @Override
    public Object getAll(final Continuation callback) {
        final String _sql = "SELECT * FROM loyal_cards LIMIT 1";
        // Takes a query object with zero arguments from Room's pool. It is released in the finally
        // block below and must not be touched after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal is handed to CoroutinesRoom.execute along with the callable and
        // continuation.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs this read without opening a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NorviTecEntity>() {
            @Override
            public NorviTecEntity call() {
                // The false argument asks DBUtil not to copy the cursor into memory, so rows are
                // read straight from the live cursor.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read. Each
                    // lookup throws if the column is absent from the result, which SELECT * rules
                    // out while the table has these columns.
                    final int _cursorIndexOfCardPanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
                    final int _cursorIndexOfAccrued = CursorUtil.getColumnIndexOrThrow(_cursor, "accrued");
                    final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfExpirationPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_points");
                    final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
                    final int _cursorIndexOfQrCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTurnoverMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_month");
                    final int _cursorIndexOfTurnoverQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_quarter");
                    final int _cursorIndexOfUptMonthlyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "upt_monthly_bonus");
                    final int _cursorIndexOfUptQuarterBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "upt_quarter_bonus");
                    final int _cursorIndexOfXIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfYIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfZIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
                    final int _cursorIndexOfBirthdayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_status");
                    final NorviTecEntity _result;
                    // moveToFirst is false on an empty result, which leads to the null result
                    // below.
                    if (_cursor.moveToFirst()) {
                        final String _tmpCardPanNumber;
                        _tmpCardPanNumber = _cursor.getString(_cursorIndexOfCardPanNumber);
                        final BigDecimal _tmpAccrued;
                        final String _tmp;
                        // A NULL column is passed to parse as a null string rather than read with
                        // getString.
                        if (_cursor.isNull(_cursorIndexOfAccrued)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAccrued);
                        }
                        final BigDecimal _tmp_1 = bigDecimalConverter.parse(_tmp);
                        // Every decimal field must be non-null; when parse yields null, the
                        // exception aborts the read and no entity is returned.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpAccrued = _tmp_1;
                        }
                        final CardBackground _tmpBackground;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfBackground);
                        // An unrecognised background name throws from parseColor and fails the
                        // whole call.
                        _tmpBackground = parseColor(_tmp_2);
                        final BigDecimal _tmpBalance;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfBalance);
                        }
                        final BigDecimal _tmp_4 = bigDecimalConverter.parse(_tmp_3);
                        if (_tmp_4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpBalance = _tmp_4;
                        }
                        final String _tmpCardToken;
                        _tmpCardToken = _cursor.getString(_cursorIndexOfCardToken);
                        final List<ExpirationPoint> _tmpExpirationPoints;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfExpirationPoints);
                        // Rebuilds the expiration point list from its single stored string.
                        _tmpExpirationPoints = listConverter.deserialize(_tmp_5);
                        final boolean _tmpIsMain;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMain);
                        // Any nonzero stored value reads as true; for example 1 and 2 both give
                        // true, and only 0 gives false.
                        _tmpIsMain = _tmp_6 != 0;
                        final String _tmpQrCodeId;
                        _tmpQrCodeId = _cursor.getString(_cursorIndexOfQrCodeId);
                        final AccountStatus _tmpState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfState);
                        // Unrecognised status text throws from parseState.
                        _tmpState = parseState(_tmp_7);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final BigDecimal _tmpTurnoverMonth;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfTurnoverMonth)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverMonth);
                        }
                        final BigDecimal _tmp_9 = bigDecimalConverter.parse(_tmp_8);
                        if (_tmp_9 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpTurnoverMonth = _tmp_9;
                        }
                        final BigDecimal _tmpTurnoverQuarter;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfTurnoverQuarter)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverQuarter);
                        }
                        final BigDecimal _tmp_11 = bigDecimalConverter.parse(_tmp_10);
                        if (_tmp_11 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpTurnoverQuarter = _tmp_11;
                        }
                        final BigDecimal _tmpUptMonthlyBonus;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfUptMonthlyBonus)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfUptMonthlyBonus);
                        }
                        final BigDecimal _tmp_13 = bigDecimalConverter.parse(_tmp_12);
                        if (_tmp_13 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpUptMonthlyBonus = _tmp_13;
                        }
                        final BigDecimal _tmpUptQuarterBonus;
                        final String _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfUptQuarterBonus)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfUptQuarterBonus);
                        }
                        final BigDecimal _tmp_15 = bigDecimalConverter.parse(_tmp_14);
                        if (_tmp_15 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpUptQuarterBonus = _tmp_15;
                        }
                        final String _tmpXIdentifier;
                        _tmpXIdentifier = _cursor.getString(_cursorIndexOfXIdentifier);
                        final String _tmpYIdentifier;
                        _tmpYIdentifier = _cursor.getString(_cursorIndexOfYIdentifier);
                        final String _tmpZIdentifier;
                        _tmpZIdentifier = _cursor.getString(_cursorIndexOfZIdentifier);
                        final boolean _tmpBirthdayStatus;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfBirthdayStatus);
                        _tmpBirthdayStatus = _tmp_16 != 0;
                        // Constructor arguments follow the same column order the writers use.
                        _result = new NorviTecEntity(_tmpCardPanNumber,_tmpAccrued,_tmpBackground,_tmpBalance,_tmpCardToken,_tmpExpirationPoints,_tmpIsMain,_tmpQrCodeId,_tmpState,_tmpTitle,_tmpTurnoverMonth,_tmpTurnoverQuarter,_tmpUptMonthlyBonus,_tmpUptQuarterBonus,_tmpXIdentifier,_tmpYIdentifier,_tmpZIdentifier,_tmpBirthdayStatus);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query happen on both return and
                    // exception paths, so an exception during mapping does not leave either open.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, callback);
    }

    /**
     * Sets is_main to 1 on the row whose card_number equals id; it removes no rows and leaves the
     * other rows' flags unchanged. With rows A flagged and B unflagged, deleteById("B") leaves
     * both flagged, while calling getUnread first leaves only B flagged. An id with no row changes
     * nothing.
     */
    @Override
    public Object deleteById(final String id, final Continuation callback) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared set-main statement. The outer finally returns it so that the
                // next call can reuse it, even when execution or the transaction fails.
                final SupportSQLiteStatement _stmt = setMainStatement.acquire();
                int _argIndex = 1;
                // The id fills the only parameter, the card number in the WHERE clause.
                _stmt.bindString(_argIndex, id);
                try {
                    database.beginTransaction();
                    try {
                        // The number of changed rows returned here is not used.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // endTransaction commits only if setTransactionSuccessful ran; otherwise
                        // the flag change is rolled back.
                        database.endTransaction();
                    }
                } finally {
                    setMainStatement.release(_stmt);
                }
            }
        }, callback);
    }

    /**
     * Returns the first row whose is_main is 1, or null when no row is flagged. The query has no
     * LIMIT and no ORDER BY, so when several rows are flagged only one is mapped and which one is
     * not fixed by the query.
     */
    @Override
    public Object getLatest(final Continuation callback) {
        final String _sql = "SELECT * FROM loyal_cards WHERE  is_main = 1";
        // A pooled query with no parameters, released in the finally block once the cursor is
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NorviTecEntity>() {
            @Override
            public NorviTecEntity call() {
                // The cursor is read directly rather than copied, as in the other reads.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCardPanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
                    final int _cursorIndexOfAccrued = CursorUtil.getColumnIndexOrThrow(_cursor, "accrued");
                    final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfExpirationPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_points");
                    final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
                    final int _cursorIndexOfQrCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTurnoverMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_month");
                    final int _cursorIndexOfTurnoverQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_quarter");
                    final int _cursorIndexOfUptMonthlyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "upt_monthly_bonus");
                    final int _cursorIndexOfUptQuarterBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "upt_quarter_bonus");
                    final int _cursorIndexOfXIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfYIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfZIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
                    final int _cursorIndexOfBirthdayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_status");
                    final NorviTecEntity _result;
                    // Only the first row is mapped even if more are flagged; the rest of the
                    // cursor is discarded when it closes.
                    if (_cursor.moveToFirst()) {
                        final String _tmpCardPanNumber;
                        _tmpCardPanNumber = _cursor.getString(_cursorIndexOfCardPanNumber);
                        final BigDecimal _tmpAccrued;
                        final String _tmp;
                        // A NULL accrued column becomes a null string before parsing.
                        if (_cursor.isNull(_cursorIndexOfAccrued)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAccrued);
                        }
                        final BigDecimal _tmp_1 = bigDecimalConverter.parse(_tmp);
                        // A null decimal is treated as an error rather than returned, which aborts
                        // the read.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpAccrued = _tmp_1;
                        }
                        final CardBackground _tmpBackground;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfBackground);
                        // Turns the stored background name back into a CardBackground, throwing on
                        // unknown text.
                        _tmpBackground = parseColor(_tmp_2);
                        final BigDecimal _tmpBalance;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfBalance);
                        }
                        final BigDecimal _tmp_4 = bigDecimalConverter.parse(_tmp_3);
                        if (_tmp_4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpBalance = _tmp_4;
                        }
                        final String _tmpCardToken;
                        _tmpCardToken = _cursor.getString(_cursorIndexOfCardToken);
                        final List<ExpirationPoint> _tmpExpirationPoints;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfExpirationPoints);
                        _tmpExpirationPoints = listConverter.deserialize(_tmp_5);
                        final boolean _tmpIsMain;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMain);
                        // Any nonzero value counts as flagged, matching the is_main = 1 filter for
                        // rows written by this DAO.
                        _tmpIsMain = _tmp_6 != 0;
                        final String _tmpQrCodeId;
                        _tmpQrCodeId = _cursor.getString(_cursorIndexOfQrCodeId);
                        final AccountStatus _tmpState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfState);
                        // Stored status name back to AccountStatus, throwing on unknown text.
                        _tmpState = parseState(_tmp_7);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final BigDecimal _tmpTurnoverMonth;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfTurnoverMonth)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverMonth);
                        }
                        final BigDecimal _tmp_9 = bigDecimalConverter.parse(_tmp_8);
                        if (_tmp_9 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpTurnoverMonth = _tmp_9;
                        }
                        final BigDecimal _tmpTurnoverQuarter;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfTurnoverQuarter)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverQuarter);
                        }
                        final BigDecimal _tmp_11 = bigDecimalConverter.parse(_tmp_10);
                        if (_tmp_11 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpTurnoverQuarter = _tmp_11;
                        }
                        final BigDecimal _tmpUptMonthlyBonus;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfUptMonthlyBonus)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfUptMonthlyBonus);
                        }
                        final BigDecimal _tmp_13 = bigDecimalConverter.parse(_tmp_12);
                        if (_tmp_13 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpUptMonthlyBonus = _tmp_13;
                        }
                        final BigDecimal _tmpUptQuarterBonus;
                        final String _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfUptQuarterBonus)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfUptQuarterBonus);
                        }
                        final BigDecimal _tmp_15 = bigDecimalConverter.parse(_tmp_14);
                        if (_tmp_15 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpUptQuarterBonus = _tmp_15;
                        }
                        final String _tmpXIdentifier;
                        _tmpXIdentifier = _cursor.getString(_cursorIndexOfXIdentifier);
                        final String _tmpYIdentifier;
                        _tmpYIdentifier = _cursor.getString(_cursorIndexOfYIdentifier);
                        final String _tmpZIdentifier;
                        _tmpZIdentifier = _cursor.getString(_cursorIndexOfZIdentifier);
                        final boolean _tmpBirthdayStatus;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfBirthdayStatus);
                        _tmpBirthdayStatus = _tmp_16 != 0;
                        // Arguments in the constructor's column order, matching the insert column
                        // list.
                        _result = new NorviTecEntity(_tmpCardPanNumber,_tmpAccrued,_tmpBackground,_tmpBalance,_tmpCardToken,_tmpExpirationPoints,_tmpIsMain,_tmpQrCodeId,_tmpState,_tmpTitle,_tmpTurnoverMonth,_tmpTurnoverQuarter,_tmpUptMonthlyBonus,_tmpUptQuarterBonus,_tmpXIdentifier,_tmpYIdentifier,_tmpZIdentifier,_tmpBirthdayStatus);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Releasing the query returns it to Room's pool after the cursor is closed.
                    _cursor.close();
                    _statement.release();
                }
            }
        },callback);
    }

    /**
     * Reads every row of the table and returns them as a list; nothing is deleted or changed. An
     * empty table yields an empty list.
     */
    @Override
    public Object clear(final Continuation callback) {
        final String _sql = "SELECT * FROM loyal_cards";
        // A pooled zero-argument query, released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // A read without a transaction, like the other SELECT methods.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<NorviTecEntity>>() {
            @Override
            public List<NorviTecEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCardPanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
                    final int _cursorIndexOfAccrued = CursorUtil.getColumnIndexOrThrow(_cursor, "accrued");
                    final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfExpirationPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_points");
                    final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
                    final int _cursorIndexOfQrCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTurnoverMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_month");
                    final int _cursorIndexOfTurnoverQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_quarter");
                    final int _cursorIndexOfUptMonthlyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "upt_monthly_bonus");
                    final int _cursorIndexOfUptQuarterBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "upt_quarter_bonus");
                    final int _cursorIndexOfXIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfYIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfZIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
                    final int _cursorIndexOfBirthdayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_status");
                    // The list is sized from the cursor's row count so that it does not have to
                    // grow while rows are added.
                    final List<NorviTecEntity> _result = new ArrayList<NorviTecEntity>(_cursor.getCount());
                    // A fresh cursor starts before the first row, so the first moveToNext lands on
                    // row one and the loop ends after the last row.
                    while (_cursor.moveToNext()) {
                        final NorviTecEntity _item;
                        final String _tmpCardPanNumber;
                        _tmpCardPanNumber = _cursor.getString(_cursorIndexOfCardPanNumber);
                        final BigDecimal _tmpAccrued;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfAccrued)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAccrued);
                        }
                        final BigDecimal _tmp_1 = bigDecimalConverter.parse(_tmp);
                        if (_tmp_1 == null) {
                            // One row with a null decimal stops the whole loop, and the call
                            // returns no list at all.
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpAccrued = _tmp_1;
                        }
                        final CardBackground _tmpBackground;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfBackground);
                        // An unknown background name in any row also aborts the whole list.
                        _tmpBackground = parseColor(_tmp_2);
                        final BigDecimal _tmpBalance;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfBalance);
                        }
                        final BigDecimal _tmp_4 = bigDecimalConverter.parse(_tmp_3);
                        if (_tmp_4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpBalance = _tmp_4;
                        }
                        final String _tmpCardToken;
                        _tmpCardToken = _cursor.getString(_cursorIndexOfCardToken);
                        final List<ExpirationPoint> _tmpExpirationPoints;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfExpirationPoints);
                        // Each row's list is rebuilt separately from its own stored string.
                        _tmpExpirationPoints = listConverter.deserialize(_tmp_5);
                        final boolean _tmpIsMain;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMain);
                        _tmpIsMain = _tmp_6 != 0;
                        final String _tmpQrCodeId;
                        _tmpQrCodeId = _cursor.getString(_cursorIndexOfQrCodeId);
                        final AccountStatus _tmpState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfState);
                        // An unknown status in any row throws and ends the read.
                        _tmpState = parseState(_tmp_7);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final BigDecimal _tmpTurnoverMonth;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfTurnoverMonth)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverMonth);
                        }
                        final BigDecimal _tmp_9 = bigDecimalConverter.parse(_tmp_8);
                        if (_tmp_9 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpTurnoverMonth = _tmp_9;
                        }
                        final BigDecimal _tmpTurnoverQuarter;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfTurnoverQuarter)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverQuarter);
                        }
                        final BigDecimal _tmp_11 = bigDecimalConverter.parse(_tmp_10);
                        if (_tmp_11 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpTurnoverQuarter = _tmp_11;
                        }
                        final BigDecimal _tmpUptMonthlyBonus;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfUptMonthlyBonus)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfUptMonthlyBonus);
                        }
                        final BigDecimal _tmp_13 = bigDecimalConverter.parse(_tmp_12);
                        if (_tmp_13 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpUptMonthlyBonus = _tmp_13;
                        }
                        final BigDecimal _tmpUptQuarterBonus;
                        final String _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfUptQuarterBonus)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfUptQuarterBonus);
                        }
                        final BigDecimal _tmp_15 = bigDecimalConverter.parse(_tmp_14);
                        if (_tmp_15 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpUptQuarterBonus = _tmp_15;
                        }
                        final String _tmpXIdentifier;
                        _tmpXIdentifier = _cursor.getString(_cursorIndexOfXIdentifier);
                        final String _tmpYIdentifier;
                        _tmpYIdentifier = _cursor.getString(_cursorIndexOfYIdentifier);
                        final String _tmpZIdentifier;
                        _tmpZIdentifier = _cursor.getString(_cursorIndexOfZIdentifier);
                        final boolean _tmpBirthdayStatus;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfBirthdayStatus);
                        _tmpBirthdayStatus = _tmp_16 != 0;
                        // Row values are passed in the constructor's column order.
                        _item = new NorviTecEntity(_tmpCardPanNumber,_tmpAccrued,_tmpBackground,_tmpBalance,_tmpCardToken,_tmpExpirationPoints,_tmpIsMain,_tmpQrCodeId,_tmpState,_tmpTitle,_tmpTurnoverMonth,_tmpTurnoverQuarter,_tmpUptMonthlyBonus,_tmpUptQuarterBonus,_tmpXIdentifier,_tmpYIdentifier,_tmpZIdentifier,_tmpBirthdayStatus);
                        // Rows are added in cursor order; the query has no ORDER BY.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs whether the loop finishes or throws part way, so a partial read still
                    // closes the cursor.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, callback);
    }

    /**
     * Returns the card whose card_number equals id, or null when there is none. If several rows
     * shared the number, only the first would be mapped.
     */
    @Override
    public Object getById(final String id, final Continuation callback) {
        final String _sql = "SELECT * FROM loyal_cards where card_number == ?";
        // The 1 reserves one parameter slot, which the id fills at position 1 before execution
        // starts.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound when getById is called, not when the callable runs, so the query already
        // holds it when the callable executes.
        _statement.bindString(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NorviTecEntity>() {
            @Override
            public NorviTecEntity call() {
                // Runs the bound query and reads the cursor directly.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCardPanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
                    final int _cursorIndexOfAccrued = CursorUtil.getColumnIndexOrThrow(_cursor, "accrued");
                    final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                    final int _cursorIndexOfCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfExpirationPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_points");
                    final int _cursorIndexOfIsMain = CursorUtil.getColumnIndexOrThrow(_cursor, "is_main");
                    final int _cursorIndexOfQrCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTurnoverMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_month");
                    final int _cursorIndexOfTurnoverQuarter = CursorUtil.getColumnIndexOrThrow(_cursor, "turnover_quarter");
                    final int _cursorIndexOfUptMonthlyBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "upt_monthly_bonus");
                    final int _cursorIndexOfUptQuarterBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "upt_quarter_bonus");
                    final int _cursorIndexOfXIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    final int _cursorIndexOfYIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    final int _cursorIndexOfZIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
                    final int _cursorIndexOfBirthdayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_status");
                    final NorviTecEntity _result;
                    // No match leaves the cursor empty and the result null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpCardPanNumber;
                        _tmpCardPanNumber = _cursor.getString(_cursorIndexOfCardPanNumber);
                        final BigDecimal _tmpAccrued;
                        final String _tmp;
                        // A NULL accrued value reaches parse as a null string.
                        if (_cursor.isNull(_cursorIndexOfAccrued)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfAccrued);
                        }
                        final BigDecimal _tmp_1 = bigDecimalConverter.parse(_tmp);
                        // A null parse result makes the lookup throw rather than return a partly
                        // filled entity.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpAccrued = _tmp_1;
                        }
                        final CardBackground _tmpBackground;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfBackground);
                        // The stored name must be one of the five CardBackground names or the
                        // lookup throws.
                        _tmpBackground = parseColor(_tmp_2);
                        final BigDecimal _tmpBalance;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfBalance);
                        }
                        final BigDecimal _tmp_4 = bigDecimalConverter.parse(_tmp_3);
                        if (_tmp_4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpBalance = _tmp_4;
                        }
                        final String _tmpCardToken;
                        _tmpCardToken = _cursor.getString(_cursorIndexOfCardToken);
                        final List<ExpirationPoint> _tmpExpirationPoints;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfExpirationPoints);
                        _tmpExpirationPoints = listConverter.deserialize(_tmp_5);
                        final boolean _tmpIsMain;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsMain);
                        // Nonzero means true, as in the other readers.
                        _tmpIsMain = _tmp_6 != 0;
                        final String _tmpQrCodeId;
                        _tmpQrCodeId = _cursor.getString(_cursorIndexOfQrCodeId);
                        final AccountStatus _tmpState;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfState);
                        // The stored name must be one of the four AccountStatus names or the
                        // lookup throws.
                        _tmpState = parseState(_tmp_7);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final BigDecimal _tmpTurnoverMonth;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfTurnoverMonth)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfTurnoverMonth);
                        }
                        final BigDecimal _tmp_9 = bigDecimalConverter.parse(_tmp_8);
                        if (_tmp_9 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpTurnoverMonth = _tmp_9;
                        }
                        final BigDecimal _tmpTurnoverQuarter;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfTurnoverQuarter)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverQuarter);
                        }
                        final BigDecimal _tmp_11 = bigDecimalConverter.parse(_tmp_10);
                        if (_tmp_11 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpTurnoverQuarter = _tmp_11;
                        }
                        final BigDecimal _tmpUptMonthlyBonus;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfUptMonthlyBonus)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfUptMonthlyBonus);
                        }
                        final BigDecimal _tmp_13 = bigDecimalConverter.parse(_tmp_12);
                        if (_tmp_13 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpUptMonthlyBonus = _tmp_13;
                        }
                        final BigDecimal _tmpUptQuarterBonus;
                        final String _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfUptQuarterBonus)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfUptQuarterBonus);
                        }
                        final BigDecimal _tmp_15 = bigDecimalConverter.parse(_tmp_14);
                        if (_tmp_15 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                        } else {
                            _tmpUptQuarterBonus = _tmp_15;
                        }
                        final String _tmpXIdentifier;
                        _tmpXIdentifier = _cursor.getString(_cursorIndexOfXIdentifier);
                        final String _tmpYIdentifier;
                        _tmpYIdentifier = _cursor.getString(_cursorIndexOfYIdentifier);
                        final String _tmpZIdentifier;
                        _tmpZIdentifier = _cursor.getString(_cursorIndexOfZIdentifier);
                        final boolean _tmpBirthdayStatus;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfBirthdayStatus);
                        _tmpBirthdayStatus = _tmp_16 != 0;
                        // Constructor arguments in the shared column order.
                        _result = new NorviTecEntity(_tmpCardPanNumber,_tmpAccrued,_tmpBackground,_tmpBalance,_tmpCardToken,_tmpExpirationPoints,_tmpIsMain,_tmpQrCodeId,_tmpState,_tmpTitle,_tmpTurnoverMonth,_tmpTurnoverQuarter,_tmpUptMonthlyBonus,_tmpUptQuarterBonus,_tmpXIdentifier,_tmpYIdentifier,_tmpZIdentifier,_tmpBirthdayStatus);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The query object was acquired outside the callable, and it is released here
                    // after the cursor is closed.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, callback);
    }

    /**
     * Sets is_main to 0 on every flagged row inside a write transaction and returns nothing.
     * Calling it before deleteById leaves exactly one flagged row when that id exists.
     */
    @Override
    public Object getUnread(final Continuation callback) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared clear statement; it has no parameters, so nothing is bound
                // before execution.
                final SupportSQLiteStatement _stmt = clearMainStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // The count of cleared rows is not used; zero flagged rows is not an
                        // error.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Without setTransactionSuccessful this rolls the change back, for example
                        // when executeUpdateDelete throws.
                        database.endTransaction();
                    }
                } finally {
                    // Returns the statement for reuse whether or not the transaction succeeded.
                    clearMainStatement.release(_stmt);
                }
            }
        }, callback);
    }

    /**
     * Returns the card_number of every row as a list of strings rather than a number; the list's
     * size equals the row count, and an empty table gives an empty list. Order follows the cursor,
     * as the query has no ORDER BY.
     */
    @Override
    public Object getCount(final Continuation callback) {
        final String _sql = "SELECT card_number FROM loyal_cards";
        // A pooled query with no parameters, released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // The query selects one column, so index 0 is card_number.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even if reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, callback);
    }

    /**
     * Removes every row of the table inside a write transaction.
     */
    @Override
    public Object deleteAll(final Continuation callback) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared delete-all statement; it takes no parameters.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // The number of deleted rows is discarded; an empty table completes
                        // normally.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // The deletion is committed only after setTransactionSuccessful runs,
                        // otherwise it is rolled back.
                        database.endTransaction();
                    }
                } finally {
                    // Returns the statement for reuse on every path.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, callback);
    }

    /**
     * Returns the token column of every row as a list of strings and changes nothing; an empty
     * table yields an empty list. Order follows the cursor, since the query has no ORDER BY.
     */
    @Override
    public Object markAllRead(final Continuation callback) {
        final String _sql = "SELECT token FROM loyal_cards";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                // Reads the single-column result straight from the cursor.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // With only token selected, index 0 is the token value.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the query object to the pool on both normal
                    // and exception paths.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, callback);
    }
}
