/*
 * Base for one device search filtered by optional name and type regular expressions. Subclasses
 * implement start and stop and collect results in devices, reporting through the listener.
 */
package com.dordatix.obveza;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

public abstract class ObvezaLookup {
    /**
     * One static queue shared by every lookup, so work queued on it from different lookups runs
     * one task at a time.
     */
    public static DispatchQueue queue = new DispatchQueue("ObvezaLookup", DispatchQueueType.Serial);
    public final Collection<ObvezaDevice> devices = new ArrayList<>();
    public final Listener listener;
    private final Pattern namePattern;
    public final Pattern typePattern;

    public abstract void start();

    public abstract void stop();

    public ObvezaLookup(String name, String type, Listener listener) {
        Pattern compiledType = null;

        // A null pattern means no filtering; a non-null one is compiled case-insensitively, and an
        // invalid expression throws PatternSyntaxException here.
        Pattern compiledName = name == null ? null : Pattern.compile(name, Pattern.CASE_INSENSITIVE);
        if (type != null) {
            compiledType = Pattern.compile(type, Pattern.CASE_INSENSITIVE);
        }
        this.namePattern = compiledName;
        this.typePattern = compiledType;
        this.listener = listener;
    }

    public final boolean matchesName(String value) {
        Pattern pattern = this.namePattern;
        // True when there is no pattern; otherwise the whole value must match, so a null value
        // fails. Example: "dev.*" matches "DEVICE-1" but not "my device", since matches() needs
        // the full string.
        return pattern == null || !(value == null || !pattern.matcher(value).matches());
    }

    public final boolean matchesType(String value) {
        Pattern pattern = this.typePattern;
        return pattern == null || !(value == null || !pattern.matcher(value).matches());
    }

    public interface Listener {
        void onDevicesFound(Collection<ObvezaDevice> collection);

        void onError(int errorType);
    }
}
