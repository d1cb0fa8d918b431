// Stands in for Facebook's ShareOpenGraphContent (r) and its builder (r.a_2): an action and the name of its object to preview.
package com.facebook.share.b;

public class r {
    public final String previewPropertyName;
    public final q action;

    r(String previewPropertyName, q action) { this.previewPropertyName = previewPropertyName; this.action = action; }

    public static class a_2 {
        private String previewPropertyName;
        private q action;

        public a_2 d(String name) { previewPropertyName = name; return this; }

        public a_2 a(q action) { this.action = action; return this; }

        public r a() { return new r(previewPropertyName, action); }
    }
}
