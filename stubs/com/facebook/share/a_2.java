// Stands in for Facebook's Sharer: its result (a_3) carries the id of the shared post, if the share returned one.
package com.facebook.share;

import android.content.Intent;

public class a_2 {
    public static class a_3 {
        private final String postId;

        public a_3(Intent data) { postId = data == null ? null : data.getStringExtra("postId"); }

        public String a() { return postId; }
    }
}
