/*
 * Contract that maps a string parameter to an integer index.
 */
package command;

public interface IndexResolver {

    int findIndex(String param);
}
