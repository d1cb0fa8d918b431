// Stands in for FirebaseAppIndexingException.
package com.google.firebase.appindexing;

public class FirebaseAppIndexingException extends Exception {
}
