// Stands in for App Indexing's Indexables: a simple indexable from a name and a url.
package com.google.firebase.appindexing.a;

public class a_2 {
    public static com.google.firebase.appindexing.a_2 a(String name, String url) { return new com.google.firebase.appindexing.a_2(name, url); }
}
