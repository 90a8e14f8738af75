/*
 * Persists NotificationMetric records in the notification_metrics table through Room. The
 * constructor prepares an insert adapter that replaces clashing rows and a delete adapter that
 * matches rows by news_id alone. insert and delete each run one adapter call inside an explicit
 * transaction via CoroutinesRoom.execute, and getAll reads the whole table back into a list. All
 * three columns are handled as non-null text, so the fields map one-to-one between entity and row.
 */
package app.card4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.card5.NotificationMetric;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationMetricDaoImpl implements NotificationMetricDao {
   private final RoomDatabase database;
   private final EntityInsertionAdapter<NotificationMetric> __insertAdapterOfNotificationMetricEntity;
   private final EntityDeletionOrUpdateAdapter<NotificationMetric> __deleteAdapterOfNotificationMetricEntity;

   public NotificationMetricDaoImpl(RoomDatabase db) {
      this.database = db;
      this.__insertAdapterOfNotificationMetricEntity = new EntityInsertionAdapter<NotificationMetric>(db) {
         @Override
         protected String createQuery() {
            // When the new row clashes with an existing one on a primary or unique key, the old
            // row is replaced instead of raising a constraint error.
            return "INSERT OR REPLACE INTO `notification_metrics` (`news_id`,`card_number`,`type`) VALUES (?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, NotificationMetric entity) {
            // All three values are bound as text without null checks, and getAll reads them back
            // with getString directly, so every field is treated as required.
            statement.bindString(1, entity.getNewsId());
            statement.bindString(2, entity.getCardNumber());
            statement.bindString(3, entity.getType());
         }
      };
      this.__deleteAdapterOfNotificationMetricEntity = new EntityDeletionOrUpdateAdapter<NotificationMetric>(db) {
         @Override
         protected String createQuery() {
            // Deletion matches on news_id only, so every row with that news_id is removed,
            // whatever its card_number and type.
            return "DELETE FROM `notification_metrics` WHERE `news_id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, NotificationMetric entity) {
            statement.bindString(1, entity.getNewsId());
         }
      };
   }

   @Override
   public Object insert(final NotificationMetric notificationMetric, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            NotificationMetricDaoImpl.this.database.beginTransaction();
            try {
               NotificationMetricDaoImpl.this.__insertAdapterOfNotificationMetricEntity.insert(notificationMetric);
               NotificationMetricDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               NotificationMetricDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object delete(final NotificationMetric notificationMetric, Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            NotificationMetricDaoImpl.this.database.beginTransaction();
            try {
               NotificationMetricDaoImpl.this.__deleteAdapterOfNotificationMetricEntity.handle(notificationMetric);
               NotificationMetricDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               NotificationMetricDaoImpl.this.database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Returns the shared immutable empty list from Collections.
    */
   public static List emptyList() {
      return Collections.emptyList();
   }

   @Override
   public Object getAll(Continuation $completion) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_metrics", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false means the read runs without opening a transaction.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<NotificationMetric>>() {
         @Override
         public List<NotificationMetric> call() {
            Cursor _cursor = DBUtil.query(NotificationMetricDaoImpl.this.database, _statement, false, null);
            List<NotificationMetric> _result;
            try {
               // Indices are looked up by column name once. A renamed column throws
               // IllegalArgumentException here instead of misreading data.
               int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
               int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  String _newsId = _cursor.getString(_cursorIndexOfNewsId);
                  String _cardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                  String _type = _cursor.getString(_cursorIndexOfType);
                  _result.add(new NotificationMetric(_newsId, _cardNumber, _type));
               }
            } finally {
               // The cursor is closed and the pooled query released even if reading a row throws.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }
      }, $completion);
   }
}
