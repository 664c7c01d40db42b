/*
 * Provides a fixed placeholder value: type 0 gives null, and any other code gives the immutable
 * empty set from Collections.emptySet.
 */
package firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptySetProvider implements Provider {
    public final int type;

    public EmptySetProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        if (this.type == 0) {
            return null;
        }
        return Collections.emptySet();
    }
}
