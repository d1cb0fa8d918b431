// Stands in for App Indexing's Action builder: name (b), title (a) and url (c) of an Action.
package com.google.firebase.appindexing.a;

import android.os.Bundle;
import com.google.firebase.appindexing.Action;

public class d {
    public static Builder a() { return new Builder(); }

    public static class Builder {
        private final Bundle fields = new Bundle();

        public Builder b(String name) { fields.putString("name", name); return this; }

        public Builder a(String title) { fields.putString("title", title); return this; }

        public Builder c(String url) { fields.putString("url", url); return this; }

        public Action a() { return new Action(fields); }
    }
}
