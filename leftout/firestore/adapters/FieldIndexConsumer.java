/*
 * Adapts an IndexManager to a Consumer of FieldIndex objects, so each index it is given is either
 * added to or deleted from that manager.
 */
package firestore.adapters;

import com.google.firebase.firestore.local.IndexManager;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.util.Consumer;

public final class FieldIndexConsumer implements Consumer {

    public final int kind;
    public final IndexManager indexManager;

    public FieldIndexConsumer(IndexManager indexManager, int kind) {
        this.kind = kind;
        this.indexManager = indexManager;
    }


    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        IndexManager indexManager = this.indexManager;
        // Only kind 0 adds; every other kind, negative values included, deletes the index.
        switch (i) {
            case 0:
                indexManager.addFieldIndex((FieldIndex) obj);
                break;
            default:
                indexManager.deleteFieldIndex((FieldIndex) obj);
                break;
        }
    }
}
