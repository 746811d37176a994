/*
 * Last push sequence per bridge id and per module key; the handler drops data that is no newer
 * than these.
 */
package app.tortarix;

import com.dordatix.base.netflux.notifier.ModuleKey;

import java.util.HashMap;

public final class SequenceMaps {
    public final HashMap<String, Integer> bridgeSequences = new HashMap<>();
    public final HashMap<ModuleKey, Integer> moduleSequences = new HashMap<>();

    public SequenceMaps() {
    }
}
