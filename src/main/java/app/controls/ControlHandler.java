/*
 * Abstract contract with no behavior of its own: subclasses supply a HomeScoped model through
 * getModel and their own reset.
 */
package app.controls;

import app.model.HomeScoped;

public abstract class ControlHandler {
    public abstract HomeScoped getModel();

    public abstract void reset();
}
