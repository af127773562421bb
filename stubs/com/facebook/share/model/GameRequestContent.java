// Stand-in for the Facebook SDK's GameRequestContent: a game request's message.
package com.facebook.share.model;

/**
 * Keeps only the message; the SDK's class also holds recipients, title and data.
 */
public final class GameRequestContent {

    private final String message;

    private GameRequestContent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static final class Builder {
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(message);
        }
    }
}
