/*
 * An immutable error that reaches the game, built directly or from a Constants.ErrorCode.
 */
package com.callalin.platform.store.billing;

/**
 * A billing error: the code, message and description that reach the game.
 */
public class Error {
    private final int code;
    private final String message;
    private final String description;

    public Error(int code, String message, String description) {
        this.code = code;
        this.message = message;
        this.description = description;
    }

    public static Error fromErrorCode(Constants.ErrorCode errorCode) {
        // The message fills both message and description; NetworkError, for example, gives
        // Error(1002, "Network error.", "Network error.").
        return new Error(errorCode.getValue(), errorCode.getMessage(), errorCode.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // A subclass prints its own simple name here, for example "Error{code:1002,
        // message:Network error., description:Network error.}".
        return getClass().getSimpleName() + "{code:" + code + ", message:" + message
                + ", description:" + description + "}";
    }
}
