// Stands in for Facebook's Sharer: its Result carries the id of the shared post, if the share returned one.
package com.facebook.share;

import android.content.Intent;

public class Sharer {
    public static class Result {
        private final String postId;

        public Result(Intent data) { postId = data == null ? null : data.getStringExtra("postId"); }

        public String getPostId() { return postId; }
    }
}
