package com.dordatix.netflux.exceptions;

/** The parameters of an action can't be applied to the current state. */
public class InvalidActionParametersException extends Exception {
    public final Object action;

    public InvalidActionParametersException(final String message, final Object action) {
        super(message);
        this.action = action;
    }
}
