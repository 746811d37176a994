/*
 * Base for Mergers that apply different rules per channel: merge routes to updateAsync or
 * updateSync, which subclasses supply, based on the channel string BaseUpdater passes in.
 */
package com.dordatix.base.model.updater;

import com.dordatix.mapper.Merger;

public abstract class BaseUpdaterMerger<T> implements Merger<T>  { // NOSONAR

    public static final String CHANNEL_ASYNC = "dordatix_async_api"; // NOSONAR
    public static final String CHANNEL_SYNC = "dordatix_sync_api";   // NOSONAR

    @Override
    public T merge(T base, T update, String channel) {
        // Any channel other than the two constants throws IllegalArgumentException, and a null
        // channel throws NullPointerException, as a switch on a String does.
        switch (channel) {
            case CHANNEL_ASYNC:
                return updateAsync(base, update);
            case CHANNEL_SYNC:
                return updateSync(base, update);
            default:
                throw new IllegalArgumentException("channel not handled: " + channel);
        }
    }

    public abstract T updateAsync(T base, T update);
    public abstract T updateSync(T base, T update);

}
