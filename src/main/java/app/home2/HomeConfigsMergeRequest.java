/*
 * Merges the arguments of a second set-configs request into those of a first one. mergeParameters
 * takes the first HomeData from each array and keeps the first one's modules and rooms in order.
 * Entries whose device or room id appear in both are merged, and new ones are appended. A rebuilt
 * HomeData is written back into the first array.
 */
package app.home2;

import com.google.common.collect.ImmutableList;

import command.ArgumentMapper;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.module.merge.ModuleMerger;
import roomdata.AbstractHolder;
import room.Holder;
import app.sync.SyncState;

import java.util.Iterator;
import java.util.LinkedList;

public final class HomeConfigsMergeRequest implements ArgumentMapper {
    public final String homeId;

    public HomeConfigsMergeRequest(String homeId) {
        this.homeId = homeId;
    }

    @Override
    public final String getName() {
        // Example: homeId "h1" gives "SetHomeConfigsRequesth1", so names differ per home while
        // getType is shared by every instance.
        return "SetHomeConfigsRequest" + this.homeId;
    }

    @Override
    public final String getType() {
        return "SetHomeConfigsRequest";
    }

    @Override
    public final Object[] mergeParameters(Object[] parameters, Object[] addedParameters) {
        int i;
        // Only the first HomeData in each array is read; any later ones are ignored here but still
        // overwritten at the end.
        HomeData homeData = null;
        for (Object parameter : parameters) {
            if (parameter instanceof HomeData) {
                homeData = (HomeData) parameter;
                break;
            }
        }
        HomeData addedHomeData = null;
        for (Object parameter : addedParameters) {
            if (parameter instanceof HomeData) {
                addedHomeData = (HomeData) parameter;
                break;
            }
        }
        // If either array lacks a HomeData, nothing is merged and parameters comes back untouched.
        if (!(homeData == null || addedHomeData == null)) {
            // Working copies start from the first array's lists, so existing order is kept and new
            // entries go to the end; a null list counts as empty.
            LinkedList modules = new LinkedList();
            if (homeData.getModules() != null) {
                modules.addAll(homeData.getModules());
            }
            LinkedList rooms = new LinkedList();
            if (homeData.getRooms() != null) {
                rooms.addAll(homeData.getRooms());
            }
            if (addedHomeData.getModules() != null) {
                // Linear search by device id; existing modules need non-null ids, as equals is
                // called on them. Example: existing [A, B] with added [B2, C], where B2 shares B's
                // id, gives [A, B, C]. B is passed to mergeDeviceWithErrors with B2 and stays in
                // place, and C is appended.
                for (SyncState syncState : addedHomeData.getModules()) {
                    String deviceId = syncState.getDeviceId();
                    Iterator iterator = modules.iterator();
                    Object existingModule;
                    do {
                        if (!iterator.hasNext()) {
                            existingModule = null;
                            break;
                        }
                        existingModule = iterator.next();
                    } while (!((SyncState) existingModule).getDeviceId().equals(deviceId));
                    if (existingModule != null) {
                        ModuleMerger.mergeDeviceWithErrors(syncState, (SyncState) existingModule, null);
                    } else {
                        // Once appended, a later added module with the same id will match this
                        // one.
                        modules.add(syncState);
                    }
                }
            }
            if (addedHomeData.getRooms() != null) {
                for (Holder holder : addedHomeData.getRooms()) {
                    String id = holder.getId();
                    Iterator iterator = rooms.iterator();
                    Object existingRoom;
                    do {
                        if (!iterator.hasNext()) {
                            existingRoom = null;
                            break;
                        }
                        existingRoom = iterator.next();
                    } while (!((Holder) existingRoom).getId().equals(id));
                    // Example: rooms [R1, R2] with added [R2b], same id as R2, end as [R1, R2b].
                    if (existingRoom != null) {
                        // The merged values of both rooms are committed through the added room's
                        // editor. The added room then replaces the existing entry.
                        AbstractHolder.Editor edit = holder.edit();
                        edit.setValues(ModuleMerger.mergeValues(holder.getValues(), ((Holder) existingRoom).getValues()));
                        edit.commit();
                        rooms.set(rooms.indexOf(existingRoom), holder);
                    } else {
                        rooms.add(holder);
                    }
                }
            }
            // Fields other than modules and rooms come from the first HomeData; both lists are
            // frozen with ImmutableList.copyOf.
            HomeDraft.HomeDraftBuilder builder = homeData.toBuilder();
            builder.modules = ImmutableList.copyOf(modules);
            builder.rooms = ImmutableList.copyOf(rooms);
            HomeData build = builder.build();
            // Every HomeData slot is replaced, not only the one read above, and the same array
            // object is returned.
            for (i = 0; i < parameters.length; i++) {
                if (parameters[i] instanceof HomeData) {
                    parameters[i] = build;
                }
            }
        }
        return parameters;
    }
}
