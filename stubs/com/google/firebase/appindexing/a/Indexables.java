// Stands in for App Indexing's Indexables: a simple indexable from a name and a url.
package com.google.firebase.appindexing.a;

public class Indexables {
    public static com.google.firebase.appindexing.Indexable newSimple(String name, String url) { return new com.google.firebase.appindexing.Indexable(name, url); }
}
