/*
 * Queued request whose list of callbacks grows when later requests for the same command are merged
 * into it. The constructor records the callback found in the parameters. execute replaces that
 * slot with a FinishingListener that wraps a ListenerBroadcast, so completion first moves the
 * queue forward and then reaches every collected callback.
 */
package app.jobs;

import java.util.LinkedList;
import java.util.List;

import app.api.callback.ResultCallback;
import command.ArgumentMapper;
import command.ParameterizedCommand;

public final class SquashableRequest extends Request implements ParameterizedCommand {

    public final ArgumentMapper owner;
    public final LinkedList listeners;

    public SquashableRequest(ArgumentMapper paramArgumentMapper, VarArgsAction paramVarArgsAction, Object... params) {
        requestType = paramArgumentMapper;
        this.params = params;
        action = paramVarArgsAction;
        // owner is the same object as requestType. It supplies both the command name used when
        // squashing and the parameter merge.
        owner = paramArgumentMapper;
        LinkedList localLinkedList = new LinkedList();
        listeners = localLinkedList;
        int i = indexOfListener();
        if (i != -1) {
            ResultCallback localResultCallback = (ResultCallback) params[i];
            if (localResultCallback != null) {
                localLinkedList.add(localResultCallback);
            }
        }
    }

    @Override
    public final String getCommandName() {
        return owner.getName();
    }

    @Override
    public final void execute()
            throws Exception {
        Object[] arrayOfObject2 = params;
        Object localObject1 = null;

        final ListenerBroadcast listenerBroadcast = new ListenerBroadcast(this);
        int k = indexOfListener();

        if (k != -1) {
            arrayOfObject2[k] = listenerBroadcast;
        }
        // This second lookup finds the broadcast placed just above, since it is also a
        // ResultCallback, and wraps it in turn.
        int i = indexOfListener();

        if (i != -1) {
            Object localObject2 = arrayOfObject2[i];

            final ResultCallback localResultCallback = (ResultCallback) localObject2;
            if (localResultCallback != null) {
                localObject1 = localResultCallback;
            }

            final FinishingListener finishingListener = new FinishingListener(this, (ResultCallback) localObject1);
            arrayOfObject2[i] = finishingListener;
            action.invoke(arrayOfObject2);
        } else {
            // Without a callback slot the request cannot report completion, so it throws;
            // RequestQueue.startNext then logs it and drops it.
            throw new Exception("WTF, there is no GenericListener in params types");
        }
    }

    @Override
    public final LinkedList getQueue() {
        return listeners;
    }

    public final void addListeners(List<ResultCallback> paramList) {
        listeners.addAll(paramList);
    }

    public final void mergeParameters(Object[] parameters) {
        // The owner receives this request's parameters first and the squashed request's parameters
        // second.
        params = owner.mergeParameters(params, parameters);
    }

    @Override
    public final Object[] getParameters() {
        return params;
    }
}
