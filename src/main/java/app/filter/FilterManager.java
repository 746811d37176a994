/*
 * Looks up filter providers by module type and lists the room types offered as filters.
 * getFilterTypes finds the provider for the sync state's priority and checks that the provider
 * reports that same type. It then returns every RoomType except Unknown. With no provider found,
 * it returns the same list.
 */
package app.filter;

import android.content.Context;

import app.sync.ModuleType;
import app.sync.SyncState;
import app.room.RoomType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class FilterManager {

    /**
     * getModule treats a missing key, a null key and a null value alike and returns null for each.
     */
    public final HashMap<ModuleType, ModuleFilterProvider> modules = new HashMap<>();

    public FilterManager(Context context) {
    }

    public final ArrayList<RoomType> getFilterTypes(SyncState syncState) {
        ModuleFilterProvider openFilterProvider = getModule(syncState.priority());
        if (openFilterProvider != null) {
            // A provider stored under a key other than its own module type throws here.
            if (syncState.priority() != openFilterProvider.getModuleType()) {
                throw new IllegalStateException("Given module type doesn't correspond to the filter type");
            }
            // Each call builds a fresh mutable list, so a caller can change it without affecting
            // later results.
            ArrayList<RoomType> availableFilterTypes = new ArrayList<>(Arrays.asList(RoomType.values()));
            availableFilterTypes.remove(RoomType.Unknown);
            return availableFilterTypes;
        }
        ArrayList<RoomType> availableFilterTypes = new ArrayList<>(Arrays.asList(RoomType.values()));
        availableFilterTypes.remove(RoomType.Unknown);
        return availableFilterTypes;
    }

    public final ModuleFilterProvider getModule(ModuleType moduleType) {
        if (modules.containsKey(moduleType) && moduleType != null && modules.get(moduleType) != null) {
            return modules.get(moduleType);
        }
        return null;
    }
}
