/*
 * Pushes the dispatcher's selected level, converted with RatingSink.forLevel, to each sink in list
 * order; an empty sink list does nothing.
 */
package discovery;

public final class ListenerDispatchTask implements Runnable {
    public final RatingDispatcher dispatcher;

    public ListenerDispatchTask(RatingDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.dispatcher.sinks.size(); i++) {
            RatingSink sink = this.dispatcher.sinks.get(i);
            int selectedLevel = this.dispatcher.selectedLevel;
            sink.update(RatingSink.forLevel(selectedLevel));
        }
    }
}
