// Stand-in for Firebase Authentication (firebase-auth): the result of a sign-up (the app reads nothing from it).
package com.google.firebase.auth;

public interface AuthResult {
}
