/*
 * Stores, changes, removes and reads rows of order_table through Room, exposing each operation as
 * a suspending call that CoroutinesRoom.execute runs against the shared RoomDatabase. The
 * constructor builds three reusable statements that the write methods share: an insert-or-ignore
 * adapter, an update-by-id adapter and a delete-by-id statement. Each write runs inside a
 * transaction that is committed only when no exception is thrown. Reads turn each cursor row into
 * an OrderDb, passing the id column to the constructor and the other five columns to setters,
 * while the two type converters map status and type to and from strings.
 */
package uz.anglesey_food.korzinka.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uz.anglesey_food.korzinka.room.entity.OrderDb;
import uz.anglesey_food.korzinka.room.typeConverters.OrderStatusTypeConverter;
import uz.anglesey_food.korzinka.room.typeConverters.OrderTypeTypeConverter;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class OrderDao_Impl implements OrderDao {
  // Database that every statement runs against; it also supplies the begin/success/end transaction
  // calls the write methods rely on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderDb> __insertionAdapterOfOrderDb;

  // Its handle call returns how many rows the UPDATE changed, which updateOrder uses to decide
  // whether to insert.
  private final EntityDeletionOrUpdateAdapter<OrderDb> __updateAdapterOfOrderDb;

  // One compiled DELETE statement shared across calls; each use must acquire it and release it
  // afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrderById;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderDb = new EntityInsertionAdapter<OrderDb>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row whose key is already stored, so an existing order keeps its
        // stored fields. The placeholder order must match bind indices 1
        // to 6 below.
        return "INSERT OR IGNORE INTO `order_table` (`order_token`,`phone_num`,`new_phone_num`,`order_status`,`order_type`,`id`) VALUES (?,?,?,?,?,?)";
      }

      // Null strings are bound as SQL NULL instead of being passed to bindString, so a missing
      // field is stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrderDb value) {
        if (value.getOrderToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderToken());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNum());
        }
        if (value.getNewPhoneNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNewPhoneNum());
        }
        // Status and type are stored as the strings their converters return; a null from a
        // converter stores NULL in that column.
        final String _tmp = OrderStatusTypeConverter.toString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = OrderTypeTypeConverter.toString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    this.__updateAdapterOfOrderDb = new EntityDeletionOrUpdateAdapter<OrderDb>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful so the
        // caller's transaction rolls back; the id is set to the same value the WHERE clause
        // matches.
        return "UPDATE OR ABORT `order_table` SET `order_token` = ?,`phone_num` = ?,`new_phone_num` = ?,`order_status` = ?,`order_type` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderDb value) {
        if (value.getOrderToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderToken());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNum());
        }
        if (value.getNewPhoneNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNewPhoneNum());
        }
        final String _tmp = OrderStatusTypeConverter.toString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = OrderTypeTypeConverter.toString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        // Index 7 is the WHERE id and gets the same value as index 6, so the row is found by the
        // order's current id; a null id binds NULL, and id = NULL matches no row.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteOrderById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM order_table WHERE id = ?";
      }
    };
  }

  @Override
  public Object updateOrInsertIfNotExist(final OrderDb order,
      Continuation<? super Unit> $completion) {
    // The true flag is the inTransaction argument of CoroutinesRoom.execute; the explicit
    // begin/end pair wraps the insert so a thrown error leaves the table unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrderDb.insert(order);
          // Must run after the insert and before endTransaction; if insert throws it is skipped
          // and endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list goes into one transaction, so an exception on any row rolls back every row;
  // rows whose key already exists are skipped one by one by INSERT OR IGNORE.
  @Override
  public Object updateOrInsertIfNotExist(final List<OrderDb> orders,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrderDb.insert(orders);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateOrder(final OrderDb order, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A result of 0 means no row had this id, so the order is inserted. For example, an
          // absent id "A" gives 0 and an insert, while a stored id gives 1 and no insert. Both
          // steps share one transaction.
          if (__updateAdapterOfOrderDb.handle(order) == 0) __insertionAdapterOfOrderDb.insert(order);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOrderById(final String orderId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction begins; it is released in the finally
        // block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderById.acquire();
        int _argIndex = 1;
        // A null orderId binds NULL, and id = NULL is never true in SQL, so that call deletes
        // nothing.
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, orderId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, even when the delete throws, so the shared statement is
          // free for the next call.
          __preparedStmtOfDeleteOrderById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllOrders(Continuation<? super List<OrderDb>> $completion) {
    final String _sql = "SELECT * FROM order_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<OrderDb>>() {
      @Override
      public List<OrderDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name and throw if a column is missing, so the
          // column order of SELECT * does not matter.
          final int _cursorIndexOfOrderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "order_token");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
          final int _cursorIndexOfNewPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "new_phone_num");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; an empty table returns an empty list, not null.
          final List<OrderDb> _result = new ArrayList<OrderDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderDb _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            // Only the id goes through the constructor; every other column is applied with a
            // setter.
            _item = new OrderDb(_tmpId);
            final String _tmpOrderToken;
            _tmpOrderToken = _cursor.getString(_cursorIndexOfOrderToken);
            _item.setOrderToken(_tmpOrderToken);
            final String _tmpPhoneNum;
            _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            _item.setPhoneNum(_tmpPhoneNum);
            final String _tmpNewPhoneNum;
            _tmpNewPhoneNum = _cursor.getString(_cursorIndexOfNewPhoneNum);
            _item.setNewPhoneNum(_tmpNewPhoneNum);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(OrderStatusTypeConverter.toType(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _item.setType(OrderTypeTypeConverter.toType(_tmp_1));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen on both success and exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getOrderByOrderId(final String orderId,
      Continuation<? super OrderDb> $completion) {
    final String _sql = "SELECT * FROM order_table WHERE id = ?";
    // One bind slot for the id; it is filled before execute so the callable uses an already-bound
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<OrderDb>() {
      @Override
      public OrderDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "order_token");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
          final int _cursorIndexOfNewPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "new_phone_num");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final OrderDb _result;
          // Only the first matching row is read; no match returns null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result = new OrderDb(_tmpId);
            final String _tmpOrderToken;
            _tmpOrderToken = _cursor.getString(_cursorIndexOfOrderToken);
            _result.setOrderToken(_tmpOrderToken);
            final String _tmpPhoneNum;
            _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            _result.setPhoneNum(_tmpPhoneNum);
            final String _tmpNewPhoneNum;
            _tmpNewPhoneNum = _cursor.getString(_cursorIndexOfNewPhoneNum);
            _result.setNewPhoneNum(_tmpNewPhoneNum);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(OrderStatusTypeConverter.toType(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _result.setType(OrderTypeTypeConverter.toType(_tmp_1));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
