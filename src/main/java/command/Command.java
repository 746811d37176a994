/*
 * Contract for an executable command with a type and completion listeners.
 */
package command;

public interface Command {

    void addListener(CompletionListener listener);

    void execute() throws Exception;

    String getType();
}
