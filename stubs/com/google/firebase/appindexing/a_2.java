// Stands in for App Indexing's Indexable: a named url.
package com.google.firebase.appindexing;

public class a_2 {
    private final String name, url;

    public a_2(String name, String url) { this.name = name; this.url = url; }

    @Override
    public String toString() { return "Indexable[" + name + ", " + url + "]"; }
}
