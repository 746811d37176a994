/*
 * Holds the state of one home module as an immutable value whose every field comes from a builder.
 * The only way in is ManageModuleIntentBuilder.build(), which hands the builder to the
 * package-private constructor; the only way to change a value is toBuilder() or progress(). Both
 * copy every field into a fresh Builder, the caller edits it, and build() returns a new instance.
 * The builder also carries property-style aliases that let the weather mappers and the home-data
 * builder write fields under their own names. Those aliases share storage with the fluent setters.
 */
package app.sync;

import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import app.capability.Capability;
import app.home.model2.Config;
import app.specs.Specifications;
import app.workflow2.WorkflowEntry;

/**
 * The state of one module of a home as the sync and home-data parsers build it: its identity,
 * configuration before and after the last change, errors and sync progress. Immutable; change a
 * copy through toBuilder().
 */
public class ManageModuleIntent extends SyncState {
    /**
     * Errors kept as a set, so repeats collapse; errors below keeps the list form with its order
     * and duplicates.
     */
    private final ImmutableSet<StatusError> statusErrors;
    /**
     * Also serves as a weather module's settings: the builder's getConfig and setConfig read and
     * write this field.
     */
    private final Config endDate;
    private final ImmutableList<StatusError> errors;
    private final Config startDate;
    /**
     * The module's group id is kept here; GroupIdAccessor writes it and GroupIdReader reads it
     * back.
     */
    private final GroupId phase;
    /**
     * Doubles as the home id: setHomeId writes this same field, so whichever of setHomeId and
     * deviceName runs last wins.
     */
    private final String deviceName;
    private final String deviceId;
    private final ImmutableList<WorkflowEntry> entries;
    /**
     * For a weather module this holds the id of its station, written through setMaster.
     */
    private final String title;
    private final ApplianceType origin;
    private final Integer retryCount;
    /**
     * For a station these are the ids of its modules, written through setModules.
     */
    private final ImmutableList<String> tags;
    private final ImmutableList<SyncState> children;
    private final Packaging trigger;
    private final String source;
    private final Long timestamp;
    private final Variant schedule;
    private final Specifications location;
    private final SubType mode;
    /**
     * The module's ModuleType lives here, written by ModuleTypeAccessor or setType, not in a field
     * named after the type.
     */
    private final ModuleType priority;
    private final ImmutableList<Capability> pendingItems;
    /**
     * For weather modules this is the display name, written through setName.
     */
    private final String summary;

    /**
     * Copies references without checks, so any field the builder never set stays null here.
     * Callers must handle null from each accessor unless they set that field themselves.
     */
    ManageModuleIntent(ManageModuleIntentBuilder builder) {
        this.statusErrors = builder.statusErrors;
        this.endDate = builder.endDate;
        this.errors = builder.errors;
        this.startDate = builder.startDate;
        this.phase = builder.phase;
        this.deviceName = builder.deviceName;
        this.deviceId = builder.deviceId;
        this.entries = builder.entries;
        this.title = builder.title;
        this.origin = builder.origin;
        this.retryCount = builder.retryCount;
        this.tags = builder.tags;
        this.children = builder.children;
        this.trigger = builder.trigger;
        this.source = builder.source;
        this.timestamp = builder.timestamp;
        this.schedule = builder.schedule;
        this.location = builder.location;
        this.mode = builder.mode;
        this.priority = builder.priority;
        this.pendingItems = builder.pendingItems;
        this.summary = builder.summary;
    }

    @Override
    public ImmutableSet<StatusError> statusErrors() {
        return statusErrors;
    }

    @Override
    public Config endDate() {
        return endDate;
    }

    @Override
    public ImmutableList<StatusError> errors() {
        return errors;
    }

    @Override
    public Config startDate() {
        return startDate;
    }

    @Override
    public GroupId phase() {
        return phase;
    }

    @Override
    public String deviceName() {
        return deviceName;
    }

    @Override
    public String deviceId() {
        return deviceId;
    }

    @Override
    public ImmutableList<WorkflowEntry> entries() {
        return entries;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public ApplianceType origin() {
        return origin;
    }

    @Override
    public Integer retryCount() {
        return retryCount;
    }

    @Override
    public ImmutableList<String> tags() {
        return tags;
    }

    @Override
    public ImmutableList<SyncState> children() {
        return children;
    }

    @Override
    public Packaging trigger() {
        return trigger;
    }

    @Override
    public String source() {
        return source;
    }

    @Override
    public Long timestamp() {
        return timestamp;
    }

    @Override
    public Variant schedule() {
        return schedule;
    }

    @Override
    public Specifications location() {
        return location;
    }

    @Override
    public SubType mode() {
        return mode;
    }

    /**
     * Returns a fresh builder on each call, so a sync step's edits never touch this instance; the
     * caller must call build() to get the updated state.
     */
    @Override
    /** A builder holding this state, to apply a sync step to it. */
    public ManageModuleIntent.ManageModuleIntentBuilder progress() {
        return toBuilder();
    }

    @Override
    public ModuleType priority() {
        return priority;
    }

    @Override
    public ImmutableList<Capability> pendingItems() {
        return pendingItems;
    }

    @Override
    public String summary() {
        return summary;
    }

    /**
     * Every field must be copied here. A field added to the class but left out of this method
     * would be dropped silently at the first rebuild. Sharing the Guava immutable collections by
     * reference is enough, because neither side can modify them.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.statusErrors = statusErrors;
        builder.endDate = endDate;
        builder.errors = errors;
        builder.startDate = startDate;
        builder.phase = phase;
        builder.deviceName = deviceName;
        builder.deviceId = deviceId;
        builder.entries = entries;
        builder.title = title;
        builder.origin = origin;
        builder.retryCount = retryCount;
        builder.tags = tags;
        builder.children = children;
        builder.trigger = trigger;
        builder.source = source;
        builder.timestamp = timestamp;
        builder.schedule = schedule;
        builder.location = location;
        builder.mode = mode;
        builder.priority = priority;
        builder.pendingItems = pendingItems;
        builder.summary = summary;
        return builder;
    }

    @Override
    public String toString() {
        // Prints only the identifying fields and the type; errors, configs and children never
        // appear in logs.
        return "ManageModuleIntent{deviceId=" + deviceId + ", deviceName=" + deviceName + ", priority=" + priority + ", title=" + title + "}";
    }

    /** Starts from the SyncStateBuilder defaults: empty ids, empty configs and no errors. */
    public static class ManageModuleIntentBuilder extends SyncState.SyncStateBuilder {
        /**
         * Fields stay package-private so that ManageModuleIntent can read them in its constructor
         * and toBuilder. The three public ones can also be assigned directly, bypassing the fluent
         * setters.
         */
        ImmutableSet<StatusError> statusErrors;
        public Config endDate;
        ImmutableList<StatusError> errors;
        Config startDate;
        GroupId phase;
        String deviceName;
        String deviceId;
        ImmutableList<WorkflowEntry> entries;
        String title;
        ApplianceType origin;
        Integer retryCount;
        ImmutableList<String> tags;
        public ImmutableList<SyncState> children;
        Packaging trigger;
        String source;
        Long timestamp;
        Variant schedule;
        public Specifications location;
        SubType mode;
        ModuleType priority;
        ImmutableList<Capability> pendingItems;
        String summary;
        /**
         * The home the module is being rebuilt for; HomeData.Builder stamps it on every module. A
         * module's home id is its deviceName (SyncState.getHomeId, ModuleIntentFactory read it so).
         */
        public ManageModuleIntentBuilder setHomeId(String homeId) {
            // Gives deviceName a second meaning; a later deviceName(...) call overwrites the home
            // id, and the reverse holds too.
            this.deviceName = homeId;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder statusErrors(ImmutableSet statusErrors) {
            // The parameter is a raw ImmutableSet, so the cast checks only the collection type,
            // not its elements. Callers must pass StatusError elements, or a failure shows up
            // later when an element is read.
            this.statusErrors = (ImmutableSet<StatusError>) statusErrors;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder endDate(Config endDate) {
            this.endDate = endDate;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder errors(ImmutableList errors) {
            // Same raw-type rule as statusErrors: the list must hold StatusError values.
            this.errors = (ImmutableList<StatusError>) errors;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder startDate(Config startDate) {
            this.startDate = startDate;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder phase(GroupId phase) {
            this.phase = phase;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder entries(ImmutableList entries) {
            // The entries must be WorkflowEntry values; only the outer ImmutableList type is
            // checked.
            this.entries = (ImmutableList<WorkflowEntry>) entries;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder origin(ApplianceType origin) {
            this.origin = origin;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder retryCount(Integer retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder tags(ImmutableList tags) {
            this.tags = (ImmutableList<String>) tags;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder children(ImmutableList children) {
            // Children are whole SyncState values, so a module can nest other modules' states
            // inside its own.
            this.children = (ImmutableList<SyncState>) children;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder trigger(Packaging trigger) {
            this.trigger = trigger;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder source(String source) {
            this.source = source;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder schedule(Variant schedule) {
            this.schedule = schedule;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder location(Specifications location) {
            this.location = location;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder mode(SubType mode) {
            this.mode = mode;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder priority(ModuleType priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder pendingItems(ImmutableList pendingItems) {
            this.pendingItems = (ImmutableList<Capability>) pendingItems;
            return this;
        }

        @Override
        public ManageModuleIntentBuilder summary(String summary) {
            this.summary = summary;
            return this;
        }

        @Override
        public ManageModuleIntent build() {
            return new ManageModuleIntent(this);
        }

        /**
         * Property forms the weather mappers write (app.weather6 PublicWeatherMapper, AddModuleAction),
         * as WeatherHomeMapper reads them back: the module id is the deviceId, its type the priority,
         * its name the summary, its station (master) the title, the station's module ids the tags,
         * its settings (config) the endDate.
         */
        public ManageModuleIntentBuilder setId(String id) { return deviceId(id); }

        /**
         * Same target as setId and deviceId: all three write deviceId, and the last call wins.
         */
        public ManageModuleIntentBuilder setModuleId(String id) { return deviceId(id); }

        /**
         * Paired getters and void setters give the weather mappers Kotlin property access (type,
         * name, master, modules, config). Unlike the fluent setters, they return nothing and
         * cannot be chained.
         */
        public ModuleType getType() { return priority; }

        /**
         * Writes the same field as priority(...), so a later call to either replaces the type.
         */
        public void setType(ModuleType type) { priority = type; }

        public String getName() { return summary; }

        /**
         * Shares the summary field with summary(...).
         */
        public void setName(String name) { summary = name; }

        public String getMaster() { return title; }

        /**
         * Stores the station id in title, so title(...) and setMaster replace each other.
         */
        public void setMaster(String master) { title = master; }

        public ImmutableList<String> getModules() { return tags; }

        /**
         * Stores module ids in tags; the list is kept as given, not copied.
         */
        public void setModules(ImmutableList<String> modules) { tags = modules; }

        public Config getConfig() { return endDate; }

        /**
         * Writes endDate, the same field as endDate(...) and the public endDate field.
         */
        public void setConfig(Config config) { endDate = config; }
    }

    /**
     * The concrete builder that toBuilder() creates; it adds nothing, so every setter above
     * returns it typed as ManageModuleIntentBuilder.
     */
    public static final class Builder extends ManageModuleIntentBuilder {
    }
}
