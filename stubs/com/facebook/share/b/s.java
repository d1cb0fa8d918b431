// Stands in for Facebook's ShareOpenGraphObject (s) and its builder (s.a_2): named string properties.
package com.facebook.share.b;

import android.os.Bundle;

public class s {
    public final Bundle properties;

    s(Bundle properties) { this.properties = properties; }

    public static class a_2 {
        private final Bundle properties = new Bundle();

        public a_2 a(String key, String value) { properties.putString(key, value); return this; }

        public s a() { return new s(properties); }
    }
}
