/*
 * Describes a module's sync state as an abstract value type. Abstract accessors supply each
 * property, and the final get-prefixed and id forms delegate to them. The nested abstract builder
 * supplies the setters. Its constructor installs defaults for the ids, dates and error collections
 * before any caller sets them. Every setter's declared result is the ManageModuleIntent builder,
 * and build returns a ManageModuleIntent.
 */
package app.sync;

import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import app.capability.Capability;
import app.home.model2.Config;
import app.specs.Specifications;
import app.workflow2.WorkflowEntry;

import java.util.regex.Pattern;

public abstract class SyncState {
    /**
     * Matches a whole string ending in '#' followed by zero or more digits. 'sensor#', 'sensor#42'
     * and 'a#b#3' match; 'sensor#4a' does not.
     */
    public static final Pattern hashSuffixPattern = Pattern.compile(".*#\\d*$");

    public abstract ImmutableSet<StatusError> statusErrors();

    public abstract Config endDate();

    public abstract ImmutableList<StatusError> errors();

    public abstract Config startDate();

    public abstract GroupId phase();

    public abstract String deviceName();

    public abstract String deviceId();

    public abstract ImmutableList<WorkflowEntry> entries();

    public abstract String title();

    public abstract ApplianceType origin();

    public abstract Integer retryCount();

    public abstract ImmutableList<String> tags();

    /**
     * Returns nested SyncState values, so a state can form a tree, which is read through
     * getChildren.
     */
    public abstract ImmutableList<SyncState> children();

    public abstract Packaging trigger();

    public abstract String source();

    public abstract Long timestamp();

    public abstract Variant schedule();

    public abstract Specifications location();

    public abstract SubType mode();

    public abstract ManageModuleIntent.ManageModuleIntentBuilder progress();

    public abstract ModuleType priority();

    public abstract ImmutableList<Capability> pendingItems();

    public abstract String summary();

    /** Property forms (deviceId, summary, source, priority) read by the Kotlin management screens. */
    public final String getDeviceId() { return deviceId(); }

    public final String getSummary() { return summary(); }

    public final String getSource() { return source(); }

    public final ModuleType getPriority() { return priority(); }

    /** The module id (its device id), as the module mergers read it. */
    public final String id() { return deviceId(); }

    /**
     * Returns the same value as id(), in property form.
     */
    public final String getId() { return deviceId(); }

    /** The id of the home the module is in (kept as its device name). */
    public final String getHomeId() { return deviceName(); }

    /** Property forms read by the Kotlin module merger (ModuleMerger2). */
    public final ManageModuleIntent.ManageModuleIntentBuilder getProgress() { return progress(); }

    /**
     * These getters only delegate to the abstract accessors, so each returns whatever the subclass
     * returns.
     */
    public final Config getEndDate() { return endDate(); }

    public final Config getStartDate() { return startDate(); }

    public final ImmutableList<SyncState> getChildren() { return children(); }

    /**
     * Subclasses implement every setter; the concrete methods below only forward to them under
     * other names.
     */
    public static abstract class SyncStateBuilder {

        /**
         * Every builder gets these defaults: an empty device id and name, start and end dates from
         * an empty Config builder, and an empty error list and set. Calling the abstract setters
         * here runs the subclass implementations during this constructor, before the subclass's
         * own constructor body.
         */
        public SyncStateBuilder() {
            deviceId("");
            deviceName("");
            endDate(Config.builder().build());
            startDate(Config.builder().build());
            errors(ImmutableList.of());
            statusErrors(ImmutableSet.of());
        }

        /**
         * Each setter is declared to return the ManageModuleIntent builder, so a chain of calls
         * continues on that type.
         */
        public abstract ManageModuleIntent.ManageModuleIntentBuilder statusErrors(ImmutableSet statusErrors);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder origin(ApplianceType origin);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder title(String title);

        /**
         * Declared to produce a ManageModuleIntent.
         */
        public abstract ManageModuleIntent build();

        public abstract ManageModuleIntent.ManageModuleIntentBuilder pendingItems(ImmutableList pendingItems);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder startDate(Config startDate);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder endDate(Config endDate);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder errors(ImmutableList errors);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder phase(GroupId phase);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder deviceName(String deviceName);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder deviceId(String deviceId);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder tags(ImmutableList tags);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder retryCount(Integer retryCount);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder children(ImmutableList children);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder entries(ImmutableList entries);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder summary(String summary);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder trigger(Packaging triggerConfig);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder source(String raw);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder timestamp(Long time);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder schedule(Variant schedule);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder location(Specifications location);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder mode(SubType mode);

        public abstract ManageModuleIntent.ManageModuleIntentBuilder priority(ModuleType priority);

        /** The children of a multi-module, as ModuleMerger2 attaches the merged ones. */
        public ManageModuleIntent.ManageModuleIntentBuilder multiModuleChildren(ImmutableList children) {
            // Only forwards to children, so it sets the same property as children(...).
            return children(children);
        }

        /** Setter forms the module merger (ModuleMerger) calls. */
        public ManageModuleIntent.ManageModuleIntentBuilder setEndDate(Config endDate) {
            return endDate(endDate);
        }

        /**
         * Overrides the empty-Config default that the constructor installed for the start date.
         */
        public ManageModuleIntent.ManageModuleIntentBuilder setStartDate(Config startDate) {
            return startDate(startDate);
        }

        /**
         * Overrides the empty error list installed by the constructor.
         */
        public ManageModuleIntent.ManageModuleIntentBuilder setErrors(ImmutableList errors) {
            return errors(errors);
        }

        /**
         * Overrides the empty status error set installed by the constructor.
         */
        public ManageModuleIntent.ManageModuleIntentBuilder setStatusErrors(ImmutableSet statusErrors) {
            return statusErrors(statusErrors);
        }
    }
}
