package com.dordatix.base.kit.push;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

/**
 * This class is in charge of the embeddedJson push filtering: it discards the modules and rooms of the push
 * that are outdated according to their sequence id and correlation id.
 */
public class EmbeddedJsonPushDropManager {
    private final PushCorrelationManager correlationManager;
    private final PushSequenceIdManager sequenceIdManager;
    private final Dispatcher dispatcher;

    /* package */ EmbeddedJsonPushDropManager(PushCorrelationManager correlationManager, PushSequenceIdManager sequenceIdManager, Dispatcher dispatcher) {
        this.correlationManager = correlationManager;
        this.sequenceIdManager = sequenceIdManager;
        this.dispatcher = dispatcher;
    }

    /**
     * Main method to filter a push thanks to its sequenceId and correlationId.
     *
     * @param payload to be filtered
     * @return filtered data
     */
    public EmbeddedJsonPushPayload filterData(EmbeddedJsonPushPayload payload) {
        // Extract all necessary informations from the push
        Long correlationId = null;
        if (payload.correlationId() != null) {
            try {
                // A correlation id that is not a number is logged and then treated as absent.
                correlationId = Long.valueOf(payload.correlationId());
            } catch (NumberFormatException e) {
                Logger.warn("Wrong correlation id format: %s", payload.correlationId());
            }
        }

        Integer sequenceId = null;
        if (payload.sequenceId() != null) {
            try {
                sequenceId = payload.sequenceId();
            } catch (NumberFormatException e) {
                Logger.warn("Wrong sequence id format: %s", payload.sequenceId());
            }
        }

        String bridgeId = payload.bridgeId();

        /*
         * If the push is not newer than the bridge sequence id, it's a concurrent push: request a status
         * instead of applying its data.
         */
        if (sequenceId != null && bridgeId != null) {
            // A push whose sequence id is not higher than the bridge's is treated as concurrent. A
            // fresh status is requested, and the push keeps only home-level data.
            if (!sequenceIdManager.isHigherThanBridgeSequenceId(sequenceId, bridgeId)) {
                // Call the status so to be sure we have the last data
                dispatcher.dispatchAction(new GetHomeStatusAction(payload.home().id()));

                // Remove all module and room data and the action errors
                return payload.toBuilder()
                        .home(payload.home().toBuilder()
                                .moduleList(null)
                                .roomList(null)
                                .build())
                        .actionErrors(null)
                        .build();
            }
        }

        /*
         * If there is neither sequence id nor correlation id, keep all data.
         * Else keep the modules whose sequence id is greater and, if the correlation is mine,
         * only the home, modules and rooms for which it is the last one.
         */
        if (sequenceId == null && correlationId == null) {
            // keep the data unaltered but remove the action errors
            payload = payload.toBuilder()
                    .actionErrors(null)
                    .build();
        } else {
            // Reached when either id is present. Action errors survive only for a correlation this
            // client owns.
            final Home home = payload.home();
            ImmutableList<Module> modules = home.moduleList();
            ImmutableList<Room> rooms = home.roomList();
            final boolean myCorrelation = correlationId != null && correlationManager.isMine(correlationId);
            EmbeddedJsonPushPayload.Builder builder = payload.toBuilder();
            if (!myCorrelation) {
                builder.actionErrors(null);
            }

            Home.Builder homeBuilder = home.toBuilder();
            // Home-level data is emptied when a newer correlation of ours exists for this home.
            // Modules and rooms are then filtered individually.
            if (myCorrelation && !correlationManager.isLastOne(correlationId, home)) {
                // Not the last correlation for the home: clear its data
                homeBuilder.data(Data.builder().build());
            }

            // Check Modules correlation and sequence Id
            ImmutableList.Builder<Module> moduleListBuilder = ImmutableList.builder();
            // A null module or room list in the push becomes an empty list in the result, never
            // null.
            if (modules != null) {
                for (Module module : modules) {
                    // For our own correlation, only modules whose latest correlation is this one
                    // are kept. If a sequence id is also present, it must be higher than the
                    // module's stored id.
                    if (myCorrelation) {
                        if (correlationManager.isLastOne(correlationId, module)) {
                            if (sequenceId == null) {
                                moduleListBuilder.add(module);
                            } else if (sequenceIdManager.isHigherThanModuleSequenceId(sequenceId, payload.home().id(), module.id())) {
                                // Update the sequence id
                                sequenceIdManager.updateModulesSequenceIds(payload.home().id(), new String[]{module.id()}, sequenceId);
                                moduleListBuilder.add(module);
                            }
                        }
                    } else {
                        if (sequenceId != null) {
                            if (sequenceIdManager.isHigherThanModuleSequenceId(sequenceId, payload.home().id(), module.id())) {
                                // Store new sequence id & push the element
                                sequenceIdManager.updateModulesSequenceIds(payload.home().id(), new String[] { module.id() }, sequenceId);
                                moduleListBuilder.add(module);
                            }
                        } else {
                            // No sequence id: keep the module
                            moduleListBuilder.add(module);
                        }
                    }
                }
            }

            // Check Rooms correlation IDs
            ImmutableList.Builder<Room> roomListBuilder = ImmutableList.builder();
            if (rooms != null) {
                for (Room room : rooms) {
                    // Keep the room if the correlation is not mine or if it is the last one
                    if (!myCorrelation || correlationManager.isLastOne(correlationId, room)) {
                        roomListBuilder.add(room);
                    }
                }
            }

            builder.home(homeBuilder.moduleList(moduleListBuilder.build())
                    .roomList(roomListBuilder.build())
                    .build());
            // Keep payload
            payload = builder.build();
        }
        return payload;
    }
}
