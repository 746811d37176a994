/*
 * A command that also exposes its name, a queue and its parameters.
 */
package command;

import java.util.LinkedList;

public interface ParameterizedCommand extends Command {

    String getCommandName();

    LinkedList getQueue();

    Object[] getParameters();
}
