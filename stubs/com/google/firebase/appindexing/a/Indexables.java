// Stands in for App Indexing's Indexables: a simple indexable from a name and a url.
package com.google.firebase.appindexing.a;

import com.google.firebase.appindexing.Indexable;

public class Indexables {
    public static Indexable newSimple(String name, String url) { return new Indexable(name, url); }
}
