/*
 * Builds 64-bit correlation ids that pack a per-instance random salt with a rising sequence
 * number, and notes for each module, room and home covered the sequence of the newest id issued
 * for it. isMine checks the salt, and isLastOne checks the sequence against that note. All methods
 * share one 8-byte buffer and plain hash maps.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class PushCorrelationManager {

    /**
     * Ranges from 0 to Integer.MAX_VALUE - 1, so the ids made here are never negative.
     */
    private final int instanceSalt;

    private final HashMap<ModuleKey, Integer> moduleSequenceIds;
    private final HashMap<RoomKey, Integer> roomSequenceIds;
    private final HashMap<String, Integer> homeSequenceIds;

    /**
     * Each method clears it first, since a second put from the old position would overflow the 8
     * bytes; clearing goes through Buffer so the call binds to Buffer.clear() rather than
     * ByteBuffer's override.
     */
    private ByteBuffer idBuffer;
    private AtomicInteger sequenceCounter;

    public PushCorrelationManager(Random random) {
        this.instanceSalt = random.nextInt(Integer.MAX_VALUE);

        this.moduleSequenceIds = new HashMap<>();
        this.roomSequenceIds = new HashMap<>();
        this.homeSequenceIds = new HashMap<>();

        this.idBuffer = ByteBuffer.allocate(8); // long
        this.sequenceCounter = new AtomicInteger();
    }

    public long generateId(List<Module> moduleList) {
        // Returns 0 without consuming a sequence number.
        if (moduleList.size() == 0) {
            Logger.warn("Module list empty");
            return 0;
        }

        // The home id comes from the first module only.
        Home home = Home.builder()
                .id(moduleList.get(0).homeId())
                .moduleList(ImmutableList.copyOf(moduleList))
                .build();

        return generateIdForHome(home);
    }

    public long generateIdForRooms(List<Room> roomList) {
        if (roomList.size() == 0) {
            Logger.warn("Room list empty");
            return 0;
        }

        Home home = Home.builder()
                .id(roomList.get(0).homeId())
                .roomList(ImmutableList.copyOf(roomList))
                .build();

        return generateIdForHome(home);
    }

    public long generateIdForHome(Home home) {
        int sequenceId = this.sequenceCounter.incrementAndGet();

        // The home is noted only when its data map is non-empty.
        if (!home.data().isEmpty()) {
            homeSequenceIds.put(home.id(), sequenceId);
        }

        if (home.roomList() != null) {
            for (Room room : home.roomList()) {
                this.roomSequenceIds.put(new RoomKey(room.homeId(), room.id()), sequenceId);
            }
        }

        if (home.moduleList() != null) {
            for (Module module : home.moduleList()) {
                // Later ids overwrite earlier ones: module A in id 1, then A and B in id 2, makes
                // isLastOne true for id 2 and false for id 1.
                this.moduleSequenceIds.put(new ModuleKey(module.homeId(), module.id()), sequenceId);
            }
        }

        // High 4 bytes: instance salt, low 4 bytes: sequence id
        ((Buffer) this.idBuffer).clear();
        // Big-endian, so salt 5 and sequence 3 give 5 × 2^32 + 3 = 21474836483, with the salt in
        // the high half.
        return idBuffer.putInt(this.instanceSalt).putInt(sequenceId).getLong(0);
    }

    public boolean isMine(long correlationId) {
        ((Buffer) this.idBuffer).clear();
        // Bytes 0 to 3, the high half, hold the salt.
        int salt = idBuffer.putLong(correlationId).getInt(0);

        return this.instanceSalt == salt;
    }

    public boolean isLastOne(long correlationId, Module module) {
        ((Buffer) this.idBuffer).clear();
        idBuffer.putLong(correlationId);
        // Bytes 4 to 7 hold the sequence id.
        int sequenceId = idBuffer.getInt(4);

        ModuleKey key = new ModuleKey(module.homeId(), module.id());
        Integer lastSequenceId = this.moduleSequenceIds.get(key);

        // An item never covered by an id yields false.
        return (lastSequenceId != null && lastSequenceId == sequenceId);
    }

    public boolean isLastOne(long correlationId, Room room) {
        ((Buffer) this.idBuffer).clear();
        idBuffer.putLong(correlationId);
        int sequenceId = idBuffer.getInt(4);

        RoomKey key = new RoomKey(room.homeId(), room.id());
        Integer lastSequenceId = this.roomSequenceIds.get(key);

        return (lastSequenceId != null && lastSequenceId == sequenceId);
    }

    public boolean isLastOne(long correlationId, Home home) {
        ((Buffer) this.idBuffer).clear();
        idBuffer.putLong(correlationId);
        int sequenceId = idBuffer.getInt(4);

        Integer lastSequenceId = this.homeSequenceIds.get(home.id());

        return (lastSequenceId != null && lastSequenceId == sequenceId);
    }
}
