// Stands in for App Indexing's Indexable: a named url.
package com.google.firebase.appindexing;

public class Indexable {
    private final String name, url;

    public Indexable(String name, String url) { this.name = name; this.url = url; }

    @Override
    public String toString() { return "Indexable[" + name + ", " + url + "]"; }
}
