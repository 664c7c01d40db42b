/*
 * Consumer that, for each cursor row, runs an insert that binds the row's column-0 string and a
 * fixed sentinel id. It also sets a shared flag that tells the caller at least one insert ran.
 */
package firestore.adapters;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.firebase.firestore.util.Assert;
import com.google.firebase.firestore.util.Consumer;

public final class SentinelRowInserter implements Consumer {

    public final boolean[] inserted;
    public final SQLiteStatement insertStatement;
    public final long sentinelId;


    public SentinelRowInserter(boolean[] zArr, SQLiteStatement sQLiteStatement, long j) {
        this.inserted = zArr;
        this.insertStatement = sQLiteStatement;
        this.sentinelId = j;
    }

    @Override
    public final void accept(Object obj) {
        Cursor cursor = (Cursor) obj;
        this.inserted[0] = true;
        SQLiteStatement sQLiteStatement = this.insertStatement;
        // The same statement is reused for every row, so the previous row's bindings are cleared
        // first.
        sQLiteStatement.clearBindings();
        sQLiteStatement.bindString(1, cursor.getString(0));
        sQLiteStatement.bindLong(2, this.sentinelId);
        // A result of -1 from executeInsert means the insert failed, and that case is reported
        // through hardAssert.
        Assert.hardAssert(sQLiteStatement.executeInsert() != -1, "Failed to insert a sentinel row", new Object[0]);
    }
}
