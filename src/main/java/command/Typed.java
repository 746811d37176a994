/*
 * Contract for anything that reports a string type.
 */
package command;

public interface Typed {

    String getType();
}
