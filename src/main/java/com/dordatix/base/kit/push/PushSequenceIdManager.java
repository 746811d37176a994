package com.dordatix.base.kit.push;

import com.dordatix.base.netflux.notifier.ModuleKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last received push sequence id per bridge and per module. Updates overwrite
 * unconditionally; only the isHigherThan checks compare values.
 */
public class PushSequenceIdManager {

    private final Map<String, Integer> bridgeSequenceIds;
    private final Map<ModuleKey, Integer> moduleSequenceIds;

    public PushSequenceIdManager() {
        this.bridgeSequenceIds = new HashMap<>();
        this.moduleSequenceIds = new HashMap<>();
    }

    /**
     * Updates the last received push sequence id for a bridge.
     *
     * @param bridgeId Id of the bridge to update the sequence id
     * @param sequenceId New received push sequence id for the bridge and its bridged modules
     * @param bridgedModulesIds Ids of the modules bridged on the updated bridge
     */
    public void updateBridgeSequenceId(
            String bridgeId,
            String homeId,
            int sequenceId,
            Collection<String> bridgedModulesIds
    ) {
        // Update the bridge sequence id
        this.bridgeSequenceIds.put(bridgeId, sequenceId);

        // Update the associated bridged modules
        for (String bridgedModuleId : bridgedModulesIds) {
            // Bridged modules are keyed by home and module id, while the bridge itself is keyed by
            // its id alone.
            this.moduleSequenceIds.put(
                    new ModuleKey(homeId, bridgedModuleId),
                    sequenceId
            );
        }
    }

    /**
     * Gives the same sequence id to every listed module; an empty array changes nothing.
     */
    public void updateModulesSequenceIds(String homeId, String[] ids, int sequenceId) {
        for(String id : ids) {
            this.moduleSequenceIds.put(new ModuleKey(homeId, id), sequenceId);
        }
    }

    /**
     * Return {@code true} if the input sequenceId is greater than the one of
     * the given bridgeId or if that bridgeId has no sequenceId registered.
     * Return {@code false} otherwise
     */
    public boolean isHigherThanBridgeSequenceId(int sequenceId, String bridgeId) {
        Integer lastSequenceId = this.bridgeSequenceIds.get(bridgeId);
        // The comparison is strict, so an equal sequence id counts as not newer.
        return (lastSequenceId == null) || (lastSequenceId < sequenceId);
    }

    /**
     * Return {@code true} if the input sequence is greater than the one of
     * the given moduleId or if that moduleId has no sequenceId registered.
     * Return false otherwise.
     */
    public boolean isHigherThanModuleSequenceId(int sequenceId, String homeId, String moduleId) {
        ModuleKey key = new ModuleKey(homeId, moduleId);
        Integer lastSequenceId = this.moduleSequenceIds.get(key);
        // The comparison is strict, so a repeated sequence id returns false.
        return (lastSequenceId == null) || (lastSequenceId < sequenceId);
    }
}
