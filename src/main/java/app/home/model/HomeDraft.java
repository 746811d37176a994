/*
 * Holds the mutable builders behind every home copy. HomeDraftBuilder either starts empty or
 * copies each value of a HomeData, takes changes through chained setters, and autoBuild() turns
 * its fields into a HomeDataValue. The updated-at setting is the one value kept in the inherited
 * Builder.config field rather than in a field of its own. Both the copying constructor and
 * setUpdatedAt write to that field.
 */
package app.home.model;

import com.dordatix.base.models.devices.Device;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.TimeZone;

import app.capability.Capability;
import app.graph.units.User;
import app.home.model2.Config;
import app.sync.SyncState;
import room.Holder;

/**
 * Builders of a home: HomeData.toBuilder() gives a HomeDraftBuilder holding the home's values;
 * HomeData.Builder.build() normalises its modules and rooms and makes the HomeDataValue.
 */
public final class HomeDraft {

    /**
     * Nothing creates a HomeDraft; it only groups the nested builders.
     */
    private HomeDraft() {
    }

    /**
     * Adds to the HomeData.Builder contract the fields that are shared through it rather than kept
     * per subclass.
     */
    public abstract static class Builder extends HomeData.Builder {
        /** The home's settings (HomeData.config, read back as updatedAt). */
        public Config config;
        /** Ids that ReadOnlyHomeParser gathers for the read-only home (no reader in the tree). */
        public ImmutableList readOnlyHomeIds;
    }

    /**
     * Fields stay null until a setter or the copying constructor fills them. HomeDataValue
     * declares description, createdAt and updatedAt as non-null, so autoBuild fails on the Kotlin
     * null check while any of them is still null.
     */
    public static class HomeDraftBuilder extends Builder {
        String homeId;
        String title;
        String location;
        String description;
        List<String> roomIds;
        public ImmutableList<Holder> rooms;
        public ImmutableList<SyncState> modules;
        public ImmutableList<User> members;
        ImmutableList<Capability> schedules;
        ImmutableList<Device> devices;
        HomeRef status;
        Integer version;
        Config createdAt;
        TimeZone timeZone;
        ImmutableList<Double> values;

        public HomeDraftBuilder() {
        }

        /**
         * Takes each value by reference, lists included, so an unedited copy builds into a value
         * equal to the source.
         */
        public HomeDraftBuilder(HomeData source) {
            this.homeId = source.getHomeId();
            this.title = source.getTitle();
            this.location = source.getLocation();
            this.description = source.getDescription();
            this.roomIds = source.getRoomIds();
            this.rooms = source.getRooms();
            this.modules = source.getModules();
            this.members = source.getMembers();
            this.schedules = source.getSchedules();
            this.devices = source.getDevices();
            this.status = source.getStatus();
            this.version = source.getVersion();
            this.createdAt = source.getCreatedAt();
            // The source's updatedAt is stored in config, and autoBuild reads it back from there.
            this.config = source.getUpdatedAt();
            this.timeZone = source.getTimeZone();
            this.values = source.getValues();
        }

        @Override
        public HomeDraftBuilder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        @Override
        public HomeDraftBuilder setDevices(ImmutableList<Device> devices) {
            this.devices = devices;
            return this;
        }

        @Override
        public String getHomeId() {
            return homeId;
        }

        @Override
        public HomeDraftBuilder setHomeId(String homeId) {
            this.homeId = homeId;
            return this;
        }

        /**
         * Each setter returns this so calls can chain. For example, TextValueCMapper calls
         * model.toBuilder().setTitle(label).build() to get a renamed copy.
         */
        @Override
        public HomeDraftBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public HomeDraftBuilder setLocation(String location) {
            this.location = location;
            return this;
        }

        @Override
        public HomeDraftBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public HomeDraftBuilder setModules(ImmutableList<SyncState> modules) {
            this.modules = modules;
            return this;
        }

        /**
         * The getters for modules, rooms, homeId and the time zone return the pending values, not
         * the source's, so anything that reads them before building sees the edits.
         */
        @Override
        public ImmutableList<SyncState> getModules() {
            return modules;
        }

        @Override
        public HomeDraftBuilder setRooms(ImmutableList<Holder> rooms) {
            this.rooms = rooms;
            return this;
        }

        @Override
        public ImmutableList<Holder> getRooms() {
            return rooms;
        }

        /**
         * Room ids have a plain setter only; there is no override and no getter for them.
         */
        public HomeDraftBuilder roomIds(List<String> roomIds) {
            this.roomIds = roomIds;
            return this;
        }

        @Override
        public HomeDraftBuilder setStatus(HomeRef status) {
            this.status = status;
            return this;
        }

        @Override
        public HomeDraftBuilder setMembers(ImmutableList<User> members) {
            this.members = members;
            return this;
        }

        @Override
        public HomeDraftBuilder setCreatedAt(Config config) {
            this.createdAt = config;
            return this;
        }

        /**
         * Writes the same config field that the copying constructor fills, and autoBuild passes it
         * on as updatedAt.
         */
        @Override
        public HomeDraftBuilder setUpdatedAt(Config config) {
            this.config = config;
            return this;
        }

        @Override
        public HomeDraftBuilder setTimeZone(TimeZone timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        @Override
        public TimeZone getTimeZone() {
            return timeZone;
        }

        @Override
        public HomeDraftBuilder setValues(ImmutableList<Double> values) {
            this.values = values;
            return this;
        }

        @Override
        public HomeDraftBuilder setSchedules(ImmutableList<Capability> schedules) {
            this.schedules = schedules;
            return this;
        }

        /**
         * The arguments follow HomeDataValue's constructor order, with createdAt first and then
         * config in the updatedAt position.
         */
        @Override
        public HomeDataValue autoBuild() {
            return new HomeDataValue(homeId, title, location, description, roomIds, rooms, modules, members,
                    schedules, devices, status, version, createdAt, config, timeZone, values);
        }
    }
}
