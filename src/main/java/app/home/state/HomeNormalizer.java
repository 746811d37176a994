/*
 * Folds a HomeData's secondary configuration into its primary one for each room, each module and
 * the home itself. For every item the second config is merged into the first, the merged result is
 * stored, and the second is replaced by an empty Config. Readers then find the values in one
 * place. A null room or module list becomes an empty list.
 */
package app.home.state;

import com.google.common.collect.ImmutableList;

import java.util.List;

import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.model2.Config;
import room.Holder;
import room.RoomModel;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

public final class HomeNormalizer {
    public static HomeData normalizeHome(HomeData home) {
        ImmutableList.Builder<Holder> roomsNormalized = ImmutableList.builder();
        List<Holder> rooms = home.getRooms();
        if (null != rooms) {
            for (Holder item : rooms) {
                RoomModel.Builder room = item.toBuilder();
                Config.Builder roomConfig = item.getConfig().toBuilder();
                // The properties are merged over the room's config. Which side wins on duplicate
                // keys is decided by Config.Builder.merge.
                roomConfig.merge(item.getProperties());
                room.setConfig(roomConfig.build());
                //default
                room.properties = Config.builder().build();
                roomsNormalized.add(room.build());
            }
        }

        ImmutableList.Builder<SyncState> moduleSyncNormalized = ImmutableList.builder();
        List<SyncState> modules = home.getModules();
        if (null != modules) {
            for (SyncState item : modules) {
                ManageModuleIntent.ManageModuleIntentBuilder module = item.progress();
                // For modules, the endDate config is merged into the startDate config, and endDate
                // is then emptied.
                Config.Builder moduleConfig = item.startDate().toBuilder();
                moduleConfig.merge(item.endDate());
                module.startDate(moduleConfig.build());
                //default
                module.setEndDate(Config.builder().build());
                moduleSyncNormalized.add(module.build());
            }
        }

        HomeDraft.HomeDraftBuilder homeDraftBuilder = home.toBuilder();
        // The original lists are replaced with the rebuilt ones.
        homeDraftBuilder.rooms = roomsNormalized.build();
        homeDraftBuilder.modules = moduleSyncNormalized.build();
        // Same merge for the home: updatedAt is merged into createdAt and stored as createdAt, and
        // the home's config field is reset to empty.
        Config.Builder homeConfig = home.getCreatedAt().toBuilder();
        homeConfig.merge(home.getUpdatedAt());
        homeDraftBuilder.setCreatedAt(homeConfig.build());
        homeDraftBuilder.config = Config.builder().build();
        return homeDraftBuilder.build();
    }
}
