/*
 * Abstract HomeScoped subtype whose only constructor passes its name string straight to the
 * HomeScoped constructor.
 */
package app.model2;

import app.model.HomeScoped;

public abstract class NamedEntry extends HomeScoped {
    public NamedEntry(String name) {
        super(name);
    }
}
