package com.dordatix.obveza;

import java.util.ArrayList;
import java.util.regex.Pattern;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

/**
 * Represents a service lookup for specific protocols.
 */
public abstract class ServiceLookup {

    /**
     * A single serial queue is shared by every lookup, so tasks posted to it run one at a time, in
     * order.
     */
    public static final DispatchQueue lookupQueue = new DispatchQueue("ObvezaLookup", DispatchQueueType.Serial);

    public final Pattern namePattern;
    public final Pattern includePattern;
    public LookupListener listener;

    public final ArrayList results = new ArrayList();

    public ServiceLookup(String namePattern, String includePattern, ObvezaSearchListener lookupListener) {
        // A null pattern disables that filter. Both patterns match case-insensitively.
        this.namePattern = namePattern != null ? Pattern.compile(namePattern, Pattern.CASE_INSENSITIVE) : null;
        this.includePattern = includePattern != null ? Pattern.compile(includePattern, Pattern.CASE_INSENSITIVE) : null;
        this.listener = lookupListener;
    }

    /**
     * Filters services result based on net address.
     *
     * @param host Address to check.
     * @return true if there is no address filter or the address matches it.
     */
    public final boolean matchesHost(String host) {
        // matches() requires the whole host to match, not a substring. A null host fails whenever
        // a filter is set.
        return includePattern == null || (host != null && includePattern.matcher(host).matches());
    }

    /**
     * Start a lookup.
     */
    public abstract void start();

    /**
     * Stops a lookup.
     */
    public abstract void stop();

    /**
     * Listener for lookup results.
     */
    public interface LookupListener {
    }
}
