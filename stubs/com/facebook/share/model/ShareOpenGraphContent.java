// Stands in for Facebook's ShareOpenGraphContent and its Builder: an action and the name of its object to preview.
package com.facebook.share.model;

public class ShareOpenGraphContent {
    public final String previewPropertyName;
    public final ShareOpenGraphAction action;

    ShareOpenGraphContent(String previewPropertyName, ShareOpenGraphAction action) { this.previewPropertyName = previewPropertyName; this.action = action; }

    public static class Builder {
        private String previewPropertyName;
        private ShareOpenGraphAction action;

        public Builder setPreviewPropertyName(String name) { previewPropertyName = name; return this; }

        public Builder setAction(ShareOpenGraphAction action) { this.action = action; return this; }

        public ShareOpenGraphContent build() { return new ShareOpenGraphContent(previewPropertyName, action); }
    }
}
