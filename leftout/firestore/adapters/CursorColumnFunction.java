/*
 * Maps a cursor to the value in its first column, with the kind given to the constructor choosing
 * the returned type.
 */
package firestore.adapters;

import android.database.Cursor;

import com.google.firebase.firestore.util.Function;

public final class CursorColumnFunction implements Function {

    public final int kind;

    public CursorColumnFunction(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object apply(Object obj) {
        // Kind 1 yields an Integer and kind 3 a byte array; kinds 0, 2 and 4 and any other value
        // yield the column as a Long, kind 0 through autoboxing.
        switch (this.kind) {
            case 0:
                return ((Cursor) obj).getLong(0);
            case 1:
                return Integer.valueOf(((Cursor) obj).getInt(0));
            case 2:
                return Long.valueOf(((Cursor) obj).getLong(0));
            case 3:
                return ((Cursor) obj).getBlob(0);
            case 4:
                return Long.valueOf(((Cursor) obj).getLong(0));
            default:
                return Long.valueOf(((Cursor) obj).getLong(0));
        }
    }

}
