// Stand-in for Firebase Authentication (firebase-auth): an account held in memory by FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String email;

    FirebaseUser(FirebaseAuth auth, String email) {
        this.auth = auth;
        this.email = email;
    }

    public Task<Void> delete() {
        auth.remove(this, email);
        return Tasks.forResult(null);
    }
}
