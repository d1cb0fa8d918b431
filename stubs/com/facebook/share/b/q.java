// Stands in for Facebook's ShareOpenGraphAction (q) and its builder (q.a_2): an action type and its named objects.
package com.facebook.share.b;

import java.util.HashMap;
import java.util.Map;

public class q {
    public final String type;
    public final Map<String, s> objects;

    q(String type, Map<String, s> objects) { this.type = type; this.objects = objects; }

    public static class a_2 {
        private String type;
        private final Map<String, s> objects = new HashMap<>();

        public a_2 a(String type) { this.type = type; return this; }

        public a_2 a(String key, s object) { objects.put(key, object); return this; }

        public q a() { return new q(type, objects); }
    }
}
