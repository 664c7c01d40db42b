/*
 * Cursor factory that carries a fixed array of bind arguments into every query it opens. When
 * SQLiteDatabase asks for a cursor, it first passes the compiled query and those arguments to
 * SQLitePersistence.k, then wraps the query in a plain SQLiteCursor.
 */
package firestore.adapters;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.google.firebase.firestore.local.SQLitePersistence;

public final class BindArgsCursorFactory implements SQLiteDatabase.CursorFactory {

    public final Object[] bindArgs;


    public BindArgsCursorFactory(Object[] objArr) {
        this.bindArgs = objArr;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        SQLitePersistence.k(sQLiteQuery, this.bindArgs);
        return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
    }
}
