/*
 * Carries request parameters, their runtime class name and a Tracker, and creates a
 * CallbackTracker on the first getCallbacks when none was given.
 */
package app.action;

public final class TrackedValue<ParametersType> {
    public final String className;

    public final ParametersType parameters;

    public Tracker callbacks;

    public TrackedValue(ParametersType parameters, Tracker callbacks) {
        // Parameters must not be null, since getClass is called on them.
        this.className = parameters.getClass().getName();
        this.parameters = parameters;
        this.callbacks = callbacks;
    }

    public final Tracker getCallbacks() {
        if (callbacks == null) {
            callbacks = new CallbackTracker();
        }
        return callbacks;
    }
}
