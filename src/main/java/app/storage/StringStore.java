/*
 * Holds one string that can be set, read and reset.
 */
package app.storage;

public interface StringStore {

    void setValue(String val);

    String get();

    void reset();
    
}
