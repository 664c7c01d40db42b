/*
 * Builds one of two Firebase components on demand, chosen by which constructor ran. The
 * app-and-context form gives a DataCollectionConfigStorage keyed by the app's persistence key and
 * wired to its event Publisher. The context-and-string form gives a heartbeat controller from
 * DefaultHeartBeatController.a. Each constructor sets type, and get branches on it to decide
 * whether payload is read as the app or the string.
 */
package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class ComponentProvider implements Provider {
    // 0: data collection config storage, 1: heart beat controller
    public final int type;
    public final Context context;
    public final Object payload;

    public ComponentProvider(FirebaseApp firebaseApp, Context context) {
        this.type = 0;
        this.payload = firebaseApp;
        this.context = context;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Context context = this.context;
        Object obj = this.payload;
        switch (type) {
            case 0:
                FirebaseApp firebaseApp = (FirebaseApp) obj;
                String str = FirebaseApp.DEFAULT_APP_NAME;
                return new DataCollectionConfigStorage(context, firebaseApp.getPersistenceKey(), (Publisher) firebaseApp.d.get(Publisher.class));
            default:
                // Any type other than 0 lands here, so payload must be the String from the second
                // constructor.
                return DefaultHeartBeatController.a(context, (String) obj);
        }
    }

    public ComponentProvider(Context context, String str) {
        this.type = 1;
        this.context = context;
        this.payload = str;
    }
}
