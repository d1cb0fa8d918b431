// Stands in for App Indexing's Action: what the user does, by its builder's fields.
package com.google.firebase.appindexing;

import android.os.Bundle;

public class Action {
    private final Bundle fields;

    public Action(Bundle fields) { this.fields = fields; }

    @Override
    public String toString() { return "Action" + fields; }
}
