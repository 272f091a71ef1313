/*
 * Stand-in for Firebase Authentication (not served here): the result of a sign-in; the app only
 * uses it as the type of the sign-in Task.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
