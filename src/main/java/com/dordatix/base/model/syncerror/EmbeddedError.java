/*
 * Carries a list of StatusError values as an Error whose message joins their messages, while
 * toString labels the object SyncError and prints the list itself.
 */
package com.dordatix.base.model.syncerror;

import java.util.List;

public class EmbeddedError extends Error {
    private List<StatusError> errors;

    public EmbeddedError(List<StatusError> errors) {
        super(buildMessage(errors), null);
        this.errors = errors;
    }

    private static String buildMessage(List<StatusError> errors) {
        // Each message is followed by a newline, the last one included, so messages a and b give
        // "a\nb\n" and an empty list gives an empty message.
        String message = "";
        for (StatusError se : errors) {
            message += se.getMessage() + "\n";
        }
        return message;
    }

    public List<StatusError> getStatusErrorList() {
        return errors;
    }

    @Override
    public String toString() {
        return "SyncError{" +
                "statusErrorList=" + errors +
                '}';
    }
}
