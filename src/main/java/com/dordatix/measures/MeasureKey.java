/*
 * Identifies one measure request either by module or by room, plus scale, time range, limit and
 * measure types, and serves as a value key whose equals and hashCode agree over all seven fields.
 * Each constructor chain ends in one of two base constructors: one stores only the module key and
 * the other only the room key, so the unused key stays null and its getters return null.
 * Single-type constructors wrap the type in a one-element list.
 */
package com.dordatix.measures;

import com.google.common.collect.ImmutableList;

import measure.MeasureKey2;
import com.dordatix.base.netflux.notifier.RoomKey;

/**
 * Legacy key for module measure requests, used by the deprecated getMeasures methods of
 * MeasuresManager. It also serves as an equality key: two requests with the same module, room,
 * time range, limit, scale and types are treated as equal.
 */
@Deprecated
public class MeasureKey {
    /**
     * Not final because each base constructor assigns only one of moduleKey and roomKey, and the
     * other stays null.
     */
    private MeasureKey2 moduleKey;
    private RoomKey roomKey;

    private final MeasureScale scale;
    private final Long timeStart;
    private final Long timeEnd;
    private final ImmutableList<String> types;
    private final Integer limit;

    public MeasureKey(String deviceId, String moduleId, String type, MeasureScale scale, Long timeStart, Long timeEnd, Integer limit) {
        // ImmutableList.of rejects a null element, so a null type fails here with a
        // NullPointerException.
        this(deviceId, moduleId, ImmutableList.of(type), scale, timeStart, timeEnd, limit);
    }

    public MeasureKey(RoomKey roomKey, String type, MeasureScale scale, Long timeStart, Long timeEnd, Integer limit) {
        this(roomKey, ImmutableList.of(type), scale, timeStart, timeEnd, limit);
    }

    public MeasureKey(MeasureKey2 moduleKey, String type, MeasureScale scale, Long timeStart, Long timeEnd, Integer limit) {
        this(moduleKey, ImmutableList.of(type), scale, timeStart, timeEnd, limit);
    }

    public MeasureKey(String deviceId, String moduleId, ImmutableList<String> types, MeasureScale scale, Long timeStart, Long timeEnd, Integer limit) {
        // Builds the module key from the two ids, so this ends in the module base constructor and
        // roomKey stays null.
        this(new MeasureKey2(deviceId, moduleId), types, scale, timeStart, timeEnd, limit);
    }

    /**
     * scale and types must be non-null, because hashCode dereferences both and equals dereferences
     * types.
     */
    public MeasureKey(MeasureKey2 moduleKey, ImmutableList<String> types, MeasureScale scale, Long timeStart, Long timeEnd, Integer limit) {
        this.moduleKey = moduleKey;
        this.scale = scale;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.types = types;
        this.limit = limit;
    }

    public MeasureKey(RoomKey roomKey, ImmutableList<String> types, MeasureScale scale, Long timeStart, Long timeEnd, Integer limit) {
        this.roomKey = roomKey;
        this.scale = scale;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.types = types;
        this.limit = limit;
    }

    public String getHomeId() {
        // Returns null for a module-based key, as getRoomId does; likewise getDeviceId and
        // getModuleId return null for a room-based key.
        return roomKey != null ? roomKey.homeId : null;
    }

    public String getDeviceId() {
        return moduleKey != null ? moduleKey.deviceId : null;
    }

    public String getRoomId() {
        return roomKey != null ? roomKey.roomId : null;
    }

    public String getModuleId() {
        return moduleKey!=null?moduleKey.moduleId:null;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public Integer getLimit() {
        return limit;
    }

    public ImmutableList<String> getTypes() {
        return types;
    }

    public MeasureScale getScale() {
        return scale;
    }

    /**
     * Compares module, room, time range, limit, scale by reference, and types.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain MeasureKey,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        MeasureKey that = (MeasureKey) o;

        // A nullable field matches when both sides are null, so a module-based key never equals a
        // room-based key: one has a null moduleKey and the other does not.
        if (moduleKey != null ? !moduleKey.equals(that.moduleKey) : that.moduleKey != null)
            return false;
        if (roomKey != null ? !roomKey.equals(that.roomKey) : that.roomKey != null)
            return false;
        if (timeStart != null ? !timeStart.equals(that.timeStart) : that.timeStart != null)
            return false;
        if (timeEnd != null ? !timeEnd.equals(that.timeEnd) : that.timeEnd != null) return false;
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        if (scale != that.scale) return false;

        return types.equals(that.types);

    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, and a null field adds
        // 0; for example, a room-based key starts from 0 for its absent moduleKey.
        int result = moduleKey != null ? moduleKey.hashCode() : 0;
        result = 31 * result + (roomKey != null ? roomKey.hashCode() : 0);
        result = 31 * result + (timeStart != null ? timeStart.hashCode() : 0);
        result = 31 * result + (timeEnd != null ? timeEnd.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + scale.hashCode();
        result = 31 * result + types.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MeasureKey{" +
                "moduleKey='" + moduleKey + '\'' +
                ", roomKey='" + roomKey + '\'' +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd +
                ", limit=" + limit +
                ", scale=" + scale +
                ", types=" + types +
                '}';
    }
}
