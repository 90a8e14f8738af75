/*
 * Reads every stored phone number with a suspending Room query. The statement runs through
 * CoroutinesRoom.execute, the cursor's first column is copied into a list sized to the row count,
 * and an empty table yields an empty list.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.card4.AppDao;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;

/** Room implementation of [AppDao] over the `account` table. */
public final class AppDaoImpl implements AppDao {
    private final RoomDatabase database;

    public AppDaoImpl(final RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object getAccounts(final Continuation<? super List<String>> completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phone_number FROM account", 0);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction; the cancellation signal lets a cancelled
        // coroutine cancel the query.
        return CoroutinesRoom.execute(database, false, signal, () -> {
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                final List<String> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(0));
                }
                return result;
            } finally {
                cursor.close();
                statement.release();
            }
        }, completion);
    }

    /** This DAO needs no type converters. */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
