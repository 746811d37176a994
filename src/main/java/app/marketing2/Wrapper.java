/*
 * Holds one Wrappable as its target; Wrappable.wrap creates it.
 */
package app.marketing2;

public final class Wrapper {
    public final Wrappable target;

    public Wrapper(Wrappable target) {
        this.target = target;
    }
}
