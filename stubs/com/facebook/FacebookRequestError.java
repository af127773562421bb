// Stand-in for the Facebook SDK's FacebookRequestError: a Graph request's error.
package com.facebook;

public final class FacebookRequestError {

    private final int errorCode;
    private final int subErrorCode;
    private final FacebookException exception;

    public FacebookRequestError(int errorCode, int subErrorCode, FacebookException exception) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public FacebookException getException() {
        return exception;
    }

    @Override
    public String toString() {
        // The SDK's toString also gives the HTTP status, error type and message.
        return "{errorCode: " + errorCode + ", subErrorCode: " + subErrorCode + ", exception: " + exception + "}";
    }
}
