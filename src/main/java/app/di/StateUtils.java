/*
 * latestSettings returns the resolver of the entry stored under the greatest key in the messages
 * map; Collections.max throws NoSuchElementException when the map is empty. toSessionState wraps a
 * non-null resolver in a RequestQueue and returns null for null.
 */
package app.di;

import command.IndexResolver;
import command.ResolverHolder;
import app.jobs.RequestQueue;
import app.events2.MessagesById;

import java.util.Collections;

public final class StateUtils {
    public static IndexResolver latestSettings(MessagesById messages) {
        return ((ResolverHolder) messages.get(Collections.max(messages.keySet()))).resolver;
    }

    public static RequestQueue toSessionState(IndexResolver settings) {
        if (settings != null) {
            return new RequestQueue(settings);
        }
        return null;
    }
}
