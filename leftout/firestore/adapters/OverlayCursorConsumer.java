/*
 * Consumer that, for each cursor row, records columns 1 to 3 into caller-owned one-element arrays.
 * It then passes the row, with a fixed queue and overlay map, to SQLiteDocumentOverlayCache.b.
 * Once the cursor has been consumed, the arrays hold the values from the last row seen.
 */
package firestore.adapters;

import android.database.Cursor;

import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class OverlayCursorConsumer implements Consumer {

    public final SQLiteDocumentOverlayCache overlayCache;
    public final String[] firstStringTarget;
    public final String[] secondStringTarget;
    /**
     * Each one-element array acts as an out-parameter that the caller reads after the rows are
     * consumed; every row overwrites slot 0.
     */
    public final int[] intTarget;
    public final BackgroundQueue queue;
    public final Map overlays;



    public OverlayCursorConsumer(SQLiteDocumentOverlayCache overlayCache, int[] intTarget, String[] firstStringTarget, String[] secondStringTarget, BackgroundQueue queue, HashMap overlays) {
        this.overlayCache = overlayCache;
        this.intTarget = intTarget;
        this.firstStringTarget = firstStringTarget;
        this.secondStringTarget = secondStringTarget;
        this.queue = queue;
        this.overlays = overlays;
    }

    @Override
    public final void accept(Object obj) {
        Cursor cursor = (Cursor) obj;
        SQLiteDocumentOverlayCache sQLiteDocumentOverlayCache = this.overlayCache;
        // Column 1 is read as an int and columns 2 and 3 as strings; column 0 is not read here.
        int i = cursor.getInt(1);
        this.intTarget[0] = i;
        String str = cursor.getString(2);
        this.firstStringTarget[0] = str;
        String str2 = cursor.getString(3);
        this.secondStringTarget[0] = str2;
        sQLiteDocumentOverlayCache.b(this.queue, this.overlays, cursor);
    }
}
