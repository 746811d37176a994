/*
 * Marker type for functions mapping F to T; it declares no methods.
 */
package app.dispatch2;

public interface Transformer<F, T> {

}
