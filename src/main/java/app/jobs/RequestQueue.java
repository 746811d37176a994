/*
 * Runs requests one at a time in priority order. handleFrame inserts a request, folds an older
 * waiting request for the same command into it, and executes it if the queue was empty. Index 0
 * holds the running request. When that request reports through onFinished, it is removed and the
 * next one is executed. handleFrame and onFinished take lock, and the helpers they call rely on it
 * being held.
 */
package app.jobs;

import java.util.ArrayList;

import com.dordatix.logger.Logger;

import app.analytics.EventTracker;
import command.Command;
import command.CompletionListener;
import command.FrameListener;
import command.IndexResolver;
import command.ParameterizedCommand;
import analytics.AnalyticsEvent;

public final class RequestQueue implements FrameListener, CompletionListener {
    public static final AnalyticsEvent ADD_TAG;
    public static final AnalyticsEvent SQUASH_TAG;

    static {
        AnalyticsEvent localAnalyticsEvent1 = new AnalyticsEvent("add", 0);
        localAnalyticsEvent1.params.putString("category", "test-queue");
        ADD_TAG = localAnalyticsEvent1;
        AnalyticsEvent localAnalyticsEvent2 = new AnalyticsEvent("squash", 0);
        localAnalyticsEvent2.params.putString("category", "test-queue");
        SQUASH_TAG = localAnalyticsEvent2;
    }

    public final Object lock = new Object();
    /**
     * Maps a request type to a number; requests with higher numbers are placed earlier.
     */
    public final IndexResolver priorityOf;
    public final ArrayList queue;

    public RequestQueue(IndexResolver paramIndexResolver) {
        priorityOf = paramIndexResolver;
        queue = new ArrayList();
    }

    @Override
    public final void handleFrame(SquashableRequest request) {
        synchronized (lock) {
            insertByPriority(request);
            squashDuplicate(request);
            // Size 1 means the queue was empty, so nothing is running and this request must start
            // now. Otherwise it waits for the running one.
            if (queue.size() == 1) {
                startNext();
            }
            return;
        }
    }

    // Index 0 is the running request, so new requests are always placed after it.
    public final void insertByPriority(SquashableRequest paramCommand) {
        String str = paramCommand.getType();

        IndexResolver localIndexResolver = priorityOf;
        final int i = localIndexResolver.findIndex(str);

        EventTracker.track(ADD_TAG);

        final ArrayList localArrayList = queue;
        int j;
        if (localArrayList.isEmpty()) {
            localArrayList.add(paramCommand);
        } else {
            // The scan starts at 1 and skips every waiting request whose number is at least the
            // new one's, so equal numbers keep arrival order. For example, with waiting numbers 5,
            // 3, 1, a request numbered 3 lands at index 3, between the 3 and the 1.
            int k = localArrayList.size();
            j = 1;
            int m = 1;
            while ((m < k)&&(i <= localIndexResolver.findIndex(((Command) localArrayList.get(m)).getType()))) {
                m++;
                j++;
            }
            localArrayList.add(j, paramCommand);
            return;
        }
    }

    public final void onFinished(Request request) {
        // Java monitors are reentrant, so a callback fired synchronously from execute can reach
        // here on the same thread while lock is held.
        synchronized (lock) {
            // Only the head may finish; get(0) on an empty queue throws IndexOutOfBoundsException.
            boolean res = request.equals(queue.get(0));
            if (res) {
                queue.remove(0);
                startNext();
            } else {
                Logger.warn("finished request is not the first request on queue");
            }
            return;
        }
    }

    public final void startNext() {
        ArrayList localArrayList = queue;
        if (!localArrayList.isEmpty()) {
            Command localCommand = (Command) localArrayList.get(0);
            localCommand.addListener(this);
            try {
                localCommand.execute();
                return;
            } catch (Exception e) {
                // The exception is logged and the failed request is dropped so the next one can start.
                Logger.error(e);
                localArrayList.remove(0);
                // Recursion continues until a request executes without throwing or the queue is
                // empty.
                startNext();
            }
        }
    }

    // Merges a waiting request with the same command name into the new one.
    public final void squashDuplicate(SquashableRequest request) {
        ArrayList localArrayList = queue;
        ParameterizedCommand localCommand = null;
        // The search starts at 1 so the running request is never merged. It also skips the new
        // request itself, which is already in the list.
        int i = 1;
        while (i < localArrayList.size()) {
            Command command = (Command) localArrayList.get(i);
            if ((command instanceof ParameterizedCommand)) {
                if (((ParameterizedCommand) command).getCommandName().equals(request.owner.getName())) {
                    if (!request.equals(command)) {
                        localCommand = (ParameterizedCommand) command;
                        break;
                    }
                }
            }
            i++;
        }
        if (localCommand != null) {
            EventTracker.track(SQUASH_TAG);
            // The new request keeps its own queue position and gains the older request's listeners
            // and merged parameters. Only the first match is removed.
            request.addListeners(localCommand.getQueue());
            request.mergeParameters(localCommand.getParameters());
            localArrayList.remove(localCommand);
            Logger.debug("request %s squashed", localCommand.getCommandName());
        }

    }
}
