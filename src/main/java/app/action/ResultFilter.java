/*
 * Decides whether a delivered model or error counts as accepted.
 */
package app.action;

public interface ResultFilter {
    boolean accept(Object model, Error error, boolean wasAlreadyAccepted);
}
