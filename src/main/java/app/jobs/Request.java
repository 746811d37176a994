/*
 * Base for queued commands. It holds the argument array, the action that receives it, the source
 * of its type, and the completion listener that the queue installs before execution.
 */
package app.jobs;

import app.api.callback.ResultCallback;
import command.Command;
import command.CompletionListener;
import command.Typed;

public abstract class Request implements Command {

    public CompletionListener queue;
    public Typed requestType;
    public Object[] params;
    public VarArgsAction action;

    @Override
    public final void addListener(CompletionListener listener) {
        queue = listener;
    }

    /**
     * Returns the index of the first ResultCallback among the parameters, or -1. A null entry
     * never matches, because instanceof is false for null.
     */
    public final int indexOfListener() {
        int i = 0;
        do {
            if (i >= params.length) {
                return -1;
            }
            if ((params[i] instanceof ResultCallback)) {
                break;
            }
            i++;
        } while (true);
        return i;
    }

    @Override
    public final String getType() {
        return requestType.getType();
    }
}
