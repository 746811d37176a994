/*
 * Single-method function that maps a value of type F to a value of type T.
 */
package app.util4;

public interface Transform<F, T> {

    T apply(F f);
}
