/*
 * Consumer that passes each cursor row to SQLiteDocumentOverlayCache.b, together with a background
 * queue and an overlay map that are both fixed at construction. Every row of a query is therefore
 * handed over with the same queue and the same map.
 */
package firestore.adapters;

import android.database.Cursor;

import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class OverlayCacheConsumer implements Consumer {

    public final int kind;
    public final SQLiteDocumentOverlayCache overlayCache;
    public final BackgroundQueue queue;
    public final Map overlays;


    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Map map = this.overlays;
        BackgroundQueue backgroundQueue = this.queue;
        SQLiteDocumentOverlayCache sQLiteDocumentOverlayCache = this.overlayCache;
        // All kinds make the identical call, so the kind value never changes behavior and callers
        // may pass any number.
        switch (i) {
            case 0:
                sQLiteDocumentOverlayCache.b(backgroundQueue, map, (Cursor) obj);
                break;
            case 1:
                sQLiteDocumentOverlayCache.b(backgroundQueue, map, (Cursor) obj);
                break;
            default:
                sQLiteDocumentOverlayCache.b(backgroundQueue, map, (Cursor) obj);
                break;
        }
    }

    /**
     * Keeps a reference to the caller's HashMap instead of a copy, so the caller and this consumer
     * share one map.
     */
    public OverlayCacheConsumer(SQLiteDocumentOverlayCache sQLiteDocumentOverlayCache, BackgroundQueue backgroundQueue, HashMap hashMap, int kind) {
        this.kind = kind;
        this.overlayCache = sQLiteDocumentOverlayCache;
        this.queue = backgroundQueue;
        this.overlays = hashMap;
    }
}
