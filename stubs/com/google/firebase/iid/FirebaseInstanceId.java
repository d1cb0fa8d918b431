// Stands in for FirebaseInstanceId: gives this app instance's token (d), made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId a() { return instance; }

    public String d() { return token; }
}
