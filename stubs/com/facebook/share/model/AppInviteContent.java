// Stand-in for the Facebook SDK's AppInviteContent: the app link an invite carries.
package com.facebook.share.model;

/**
 * Keeps only the app link; the SDK's class also keeps a preview image URL.
 */
public final class AppInviteContent {

    private final String applinkUrl;

    private AppInviteContent(String applinkUrl) {
        this.applinkUrl = applinkUrl;
    }

    public String getApplinkUrl() {
        return applinkUrl;
    }

    public static final class Builder {
        private String applinkUrl;

        public Builder setApplinkUrl(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(applinkUrl);
        }
    }
}
