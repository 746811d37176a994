/*
 * Collects a parsed message and ErrorCode; build passes them to RequestError's two-argument
 * constructor, which turns a missing code into UnknownError.
 */
package com.dordatix.api.error;

public class RequestErrorBuilder {
    private String message;
    private ErrorCode errorCode;

    public void message(final String message) {
        this.message = message;
    }

    public void errorCode(final ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public RequestError build() {
        return new RequestError(this.message, this.errorCode);
    }
}
