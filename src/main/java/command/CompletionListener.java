package command;

/**
 * Told when a command it was added to has finished. The request queue is the one implementation;
 * the requests' callbacks cast back to it to advance the queue.
 */
public interface CompletionListener {
}
