/*
 * Supplies one per-user component of a LocalStore, either the index manager or the local documents
 * view, as chosen by kind.
 */
package firestore.adapters;

import com.google.common.base.Supplier;
import com.google.firebase.firestore.local.LocalStore;

public final class LocalStoreSupplier implements Supplier {

    public final int kind;
    public final LocalStore localStore;

    public LocalStoreSupplier(LocalStore localStore, int kind) {
        this.kind = kind;
        this.localStore = localStore;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        LocalStore localStore = this.localStore;
        // Kind 0 selects the index manager and any other value selects local documents; the store
        // is asked again on every get call.
        switch (i) {
            case 0:
                return localStore.getIndexManagerForCurrentUser();
            default:
                return localStore.getLocalDocumentsForCurrentUser();
        }
    }
}
