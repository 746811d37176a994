/*
 * Lets any implementer get a new Wrapper around itself by calling wrap.
 */
package app.marketing2;

public interface Wrappable {
    default Wrapper wrap(){
        return new Wrapper(this);
    }
}
