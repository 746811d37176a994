/*
 * Turns a push whose "extra_params" string holds JSON into a filtered PushPayload and dispatches
 * it as an EmbeddedJsonPushAction. handle parses the JSON and first offers the payload to
 * listeners registered by type. Only when none of them succeeds does it filter the home's modules
 * and rooms. The filter reads two stores from PushContext: SequenceMaps, with the last sequence
 * per bridge and per module, and SessionState, with this session's random id and the action
 * sequence expected per home, module and room. A correlation id packs a session id and an action
 * sequence into one long, which decides whether a push answers this session's own action.
 */
package app.tortarix;

import android.os.Bundle;

import app.dispatch2.ModelActionDispatcher;
import app.home.action.GetHomeStatusAction;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import com.google.gson.stream.JsonReader;
import app.sync.SyncState;
import app.provider2.PushHandler;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import room.Holder;
import app.home.model2.Config;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.StringReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

public final class EmbeddedJsonPushHandler implements PushHandler {
    public final ModelActionDispatcher eventBus;
    public final ParserHolder parserHolder;
    public final PushContext context;
    /**
     * Listeners keyed by payload type; AddListenerTask adds to it and handle reads it.
     */
    public final HashMap<String, List<Listener>> listenersByType = new HashMap<>();
    public final DispatchQueue serialExecutor = new DispatchQueue("EmbeddedJsonPushHandler", DispatchQueueType.Serial);

    /**
     * Called for a payload whose type matches the listener's key; returning normally marks the
     * payload handled, while throwing leaves it to the default path.
     */
    public interface Listener {
        void onPayload(PushPayload pushPayload);
    }

    public EmbeddedJsonPushHandler(ModelActionDispatcher eventBus, ParserHolder parserHolder, PushContext context) {
        this.eventBus = eventBus;
        this.parserHolder = parserHolder;
        this.context = context;
    }

    @Override
    public void handle(Bundle bundle, String type) {
        String jsonString = bundle.getString("extra_params");
        ParserHolder parserHolder = this.parserHolder;
        JsonReader reader = new JsonReader(new StringReader(jsonString));
        PushPayload pushPayload;
        // PayloadTypeAdapter fills an EmbeddedJsonPushPayload.Builder; a read failure is logged
        // with the raw text and rethrown as IllegalStateException, so nothing is dispatched.
        try {
            pushPayload = (PushPayload) parserHolder.parser.parse(reader);
        } catch (IOException e) {
            Logger.logError("Failed to parse the embedded json push: ".concat(jsonString));
            throw new IllegalStateException("Failed to parse the embedded json push");
        }
        String payloadType = pushPayload.getType();
        if (payloadType != null) {
            List<Listener> listeners = this.listenersByType.get(payloadType);
            if (listeners != null) {
                // Every listener is called even after one succeeds; one success suppresses the
                // default dispatch, while an empty list or every listener throwing falls through
                // to it.
                boolean dispatch = true;
                for (Listener listener : listeners) {
                    try {
                        listener.onPayload(pushPayload);
                        dispatch = false;
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }
                // A listener took care of the payload
                if (!dispatch) {
                    return;
                }
            }
        }
        PushContext context = this.context;
        Long correlationId;
        // A correlation id that is not a decimal long is logged, reported and treated as absent,
        // so the push is then handled as not this session's own action.
        if (pushPayload.getCorrelationId() != null) {
            try {
                correlationId = Long.valueOf(pushPayload.getCorrelationId());
            } catch (NumberFormatException e) {
                Logger.logWarning("Wrong correlation id format: %s", pushPayload.getCorrelationId());
                Logger.reportError("Wrong correlation id format");
                correlationId = null;
            }
        } else {
            correlationId = null;
        }
        Integer sequenceId;
        if (pushPayload.getSequenceId() != null) {
            try {
                sequenceId = pushPayload.getSequenceId();
            } catch (NumberFormatException e) {
                Logger.logWarning("Wrong sequence id format: %s", pushPayload.getSequenceId());
                Logger.reportError("Wrong sequence id format");
                sequenceId = null;
            }
        } else {
            sequenceId = null;
        }
        String bridgeId = pushPayload.getBridgeId();
        SequenceMaps maps = context.maps;
        PushPayload result;
        resolve: {
            // Stale check, made only when a sequence is recorded for the bridge: with 12 recorded,
            // a push with sequence 12 or lower is stale. A GetHomeStatusAction for the home goes
            // to the context's dispatcher, and the payload passes on without modules, rooms and
            // action errors.
            if (sequenceId != null && bridgeId != null) {
                int sequence = sequenceId;
                Integer lastBridgeSequence = maps.bridgeSequences.get(bridgeId);
                if (lastBridgeSequence != null && lastBridgeSequence.intValue() >= sequence) {
                    // Outdated push for this bridge: refresh the home status and drop modules and rooms
                    GetHomeStatusAction statusAction = new GetHomeStatusAction(pushPayload.getHome().getHomeId());
                    context.eventDispatcher.subscribe(statusAction);
                    EmbeddedJsonPushPayload.Builder builder = pushPayload.toBuilder();
                    HomeDraft.HomeDraftBuilder homeBuilder = pushPayload.getHome().toBuilder();
                    homeBuilder.modules = null;
                    homeBuilder.rooms = null;
                    builder.setHome(homeBuilder.build());
                    builder.actionErrors = null;
                    result = builder.build();
                    break resolve;
                }
            }
            // With neither a sequence id nor a correlation id there is nothing to match, so
            // modules and rooms pass unchanged and only the action errors are dropped.
            if (sequenceId == null && correlationId == null) {
                EmbeddedJsonPushPayload.Builder builder = pushPayload.toBuilder();
                builder.actionErrors = null;
                result = builder.build();
            } else {
                HomeData home = pushPayload.getHome();
                ImmutableList<SyncState> modules = home.getModules();
                ImmutableList<Holder> rooms = home.getRooms();
                SessionState state = context.state;
                // The correlation id carries the session id in its first int and the action sequence in its second
                boolean ownAction = true;
                if (correlationId != null) {
                    long correlation = correlationId;
                    // The 8-byte buffer in SessionState is reused for every decode; clear rewinds
                    // its position so putLong fills bytes 0 to 7 instead of overflowing on the
                    // second use.
                    ByteBuffer buffer = state.buffer;
                    ((Buffer) buffer).clear();
                    // ByteBuffer.allocate is big-endian, so getInt(0) is the high 32 bits:
                    // correlation 0x0000000500000007 gives session 5 and action sequence 7. Only a
                    // match with this session's id counts as its own action.
                    int sessionId = buffer.putLong(correlation).getInt(0);
                    if (state.sessionId != sessionId) {
                        ownAction = false;
                    }
                } else {
                    ownAction = false;
                }
                EmbeddedJsonPushPayload.Builder builder = pushPayload.toBuilder();
                // Action errors are kept only for the session's own action.
                if (!ownAction) {
                    builder.actionErrors = null;
                }
                if (ownAction) {
                    long correlation = correlationId;
                    ByteBuffer buffer = state.buffer;
                    ((Buffer) buffer).clear();
                    buffer.putLong(correlation);
                    // The low int is the action sequence. When the home's expected sequence is
                    // missing or differs, its config is replaced by an empty Config; for example,
                    // expected 7 and action 6 drops the config.
                    int actionSequence = buffer.getInt(4);
                    Integer expected = state.homeSequences.get(home.getHomeId());
                    if (expected == null || expected.intValue() != actionSequence) {
                        HomeDraft.HomeDraftBuilder homeBuilder = home.toBuilder();
                        homeBuilder.config = Config.builder().build();
                        home = homeBuilder.build();
                    }
                }
                // Built from an empty list when the home has no modules, so the result carries an
                // empty list rather than null.
                ImmutableList.Builder<SyncState> moduleBuilder = ImmutableList.builder();
                if (modules != null) {
                    for (SyncState module : modules) {
                        // Own action: a module passes only if its expected action sequence
                        // matches, and with a sequence id it must also be newer than the last one
                        // recorded for it.
                        if (ownAction) {
                            long correlation = correlationId;
                            ByteBuffer buffer = state.buffer;
                            ((Buffer) buffer).clear();
                            buffer.putLong(correlation);
                            int actionSequence = buffer.getInt(4);
                            // The session lookup keys on the module's own home id, while the
                            // sequence map keys on the payload home's id.
                            Integer expected = state.moduleSequences.get(new ModuleKey(module.getHomeId(), module.getId()));
                            if (expected != null && expected.intValue() == actionSequence) {
                                if (sequenceId == null) {
                                    moduleBuilder.add(module);
                                } else {
                                    int sequence = sequenceId;
                                    Integer lastModuleSequence = maps.moduleSequences.get(new ModuleKey(pushPayload.getHome().getHomeId(), module.getId()));
                                    // Newer-than check and record: with 10 recorded, push 11 keeps
                                    // the module and stores 11, while push 10 or 9 drops it; a
                                    // module with no record passes.
                                    if (lastModuleSequence == null || lastModuleSequence.intValue() < sequence) {
                                        String homeId = pushPayload.getHome().getHomeId();
                                        String moduleId = module.getId();
                                        int newSequence = sequenceId;
                                        maps.moduleSequences.put(new ModuleKey(homeId, moduleId), newSequence);
                                        moduleBuilder.add(module);
                                    }
                                }
                            }
                        } else {
                            // Other pushes: with a sequence id, a module passes only when it is
                            // newer than its record, which it then updates; without one, every
                            // module passes.
                            if (sequenceId != null) {
                                int sequence = sequenceId;
                                Integer lastModuleSequence = maps.moduleSequences.get(new ModuleKey(pushPayload.getHome().getHomeId(), module.getId()));
                                if (lastModuleSequence == null || lastModuleSequence.intValue() < sequence) {
                                    String homeId = pushPayload.getHome().getHomeId();
                                    String moduleId = module.getId();
                                    int newSequence = sequenceId;
                                    maps.moduleSequences.put(new ModuleKey(homeId, moduleId), newSequence);
                                    moduleBuilder.add(module);
                                    continue;
                                }
                            }
                            if (sequenceId == null) {
                                moduleBuilder.add(module);
                            }
                        }
                    }
                }
                ImmutableList.Builder<Holder> roomBuilder = ImmutableList.builder();
                if (rooms != null) {
                    for (Holder room : rooms) {
                        // Rooms get no sequence-id check: for an own action a room passes only
                        // when its expected action sequence matches, and otherwise every room
                        // passes.
                        if (ownAction) {
                            long correlation = correlationId;
                            ByteBuffer buffer = state.buffer;
                            ((Buffer) buffer).clear();
                            buffer.putLong(correlation);
                            int actionSequence = buffer.getInt(4);
                            Integer expected = state.roomSequences.get(new RoomKey(room.getHomeId(), room.getId()));
                            if (expected == null || expected.intValue() != actionSequence) {
                                continue;
                            }
                        }
                        roomBuilder.add(room);
                    }
                }
                // The home, whose config may have been cleared, is rebuilt with the filtered
                // lists; the builder's build then tags the remaining action errors with the home
                // id.
                HomeDraft.HomeDraftBuilder homeBuilder = home.toBuilder();
                homeBuilder.modules = moduleBuilder.build();
                homeBuilder.rooms = roomBuilder.build();
                builder.setHome(homeBuilder.build());
                result = builder.build();
            }
        }
        // Every path out of the resolve block (stale, unmatched or filtered) ends here with one
        // action passed to eventBus.
        EmbeddedJsonPushAction action = new EmbeddedJsonPushAction(result);
        this.eventBus.subscribe(action);
    }
}
