/*
 * Wraps a list of status errors in a throwable Error whose message joins their messages, each
 * followed by a newline. For messages a and b the result is "a\nb\n", and an empty list gives an
 * empty message.
 */
package com.dordatix.base.model.syncerror;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Error representation of a list of StatusError.
 */
public final class SyncError extends Error {

    public final List<StatusError> statusErrorList;

    public SyncError(ImmutableList<StatusError> statusErrorlist) {
        super(buildMessage(statusErrorlist), null);
        this.statusErrorList = statusErrorlist;
    }

    /**
     * A null list throws NullPointerException in the loop; a null message appends the text null.
     */
    private static String buildMessage(ImmutableList<StatusError> statusErrorList) {
        final StringBuilder ret = new StringBuilder("");
        for (StatusError error : statusErrorList) {
            ret.append(error.getMessage());
            ret.append('\n');
        }
        return ret.toString();
    }

    @Override
    public String toString() {
        return "SyncError{" +
                "statusErrorList=" + statusErrorList +
                '}';
    }
}
