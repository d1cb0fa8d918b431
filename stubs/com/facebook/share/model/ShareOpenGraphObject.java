// Stands in for Facebook's ShareOpenGraphObject and its Builder: named string properties.
package com.facebook.share.model;

import android.os.Bundle;

public class ShareOpenGraphObject {
    public final Bundle properties;

    ShareOpenGraphObject(Bundle properties) { this.properties = properties; }

    public static class Builder {
        private final Bundle properties = new Bundle();

        public Builder putString(String key, String value) { properties.putString(key, value); return this; }

        public ShareOpenGraphObject build() { return new ShareOpenGraphObject(properties); }
    }
}
