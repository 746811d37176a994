/*
 * A named, typed mapper that merges two parameter arrays into one.
 */
package command;

public interface ArgumentMapper extends Typed {

    String getName();

    Object[] mergeParameters(Object[] param1, Object[] param2);
}
