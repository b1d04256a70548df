/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid), which no registry serves here: a
 * real token needs Google's servers, which this machine cannot reach, so the token is issued
 * locally, a random UUID made on the first getToken() and kept for the rest of the run.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The same token for the whole run of the app. */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
