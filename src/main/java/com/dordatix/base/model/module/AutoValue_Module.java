/*
 * Immutable value holder for one module record: fifteen final fields are set once by the private
 * constructor, read back by the accessors, and compared field by field in equals and hashCode.
 * Instances come only from the nested Builder, whose build checks that id, homeId, errors,
 * actionErrors, data and config are present before calling the constructor. toBuilder copies an
 * instance back into a Builder, so a caller can change some fields and build a new instance while
 * the old one stays as it was. Those six required fields are compared without null checks, and the
 * other nine are compared null-safely.
 */
package com.dordatix.base.model.module;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.capability.Capability;
import com.dordatix.base.model.scenario.Scenario;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

final class AutoValue_Module
extends Module {
    /**
     * id and homeId, errors and actionErrors, data and config are never null in a built instance.
     * The Builder setters reject null, and build refuses to run without them, so equals and
     * hashCode can call methods on these fields directly.
     */
    private final String id;
    private final String homeId;
    /**
     * bridge, modulesBridged, type, name, roomId, setupDate, scenarioList, capabilities and
     * maxModulesNb may be null. Every use of them in toString, equals and hashCode allows for
     * that.
     */
    private final String bridge;
    private final ImmutableList<String> modulesBridged;
    private final ModuleType type;
    private final String name;
    private final String roomId;
    private final Long setupDate;
    private final ImmutableList<StatusError> errors;
    private final ImmutableSet<StatusError> actionErrors;
    private final ImmutableList<Scenario> scenarioList;
    private final ImmutableList<Capability> capabilities;
    private final Integer maxModulesNb;
    private final Data data;
    private final Data config;

    /**
     * Stores the references exactly as given. The collection fields are Guava immutable types, so
     * the lists and the set cannot be changed through this object after construction.
     */
    private AutoValue_Module(String id, String homeId, String bridge, ImmutableList<String> modulesBridged, ModuleType type, String name, String roomId, Long setupDate, ImmutableList<StatusError> errors, ImmutableSet<StatusError> actionErrors, ImmutableList<Scenario> scenarioList, ImmutableList<Capability> capabilities, Integer maxModulesNb, Data data, Data config) {
        this.id = id;
        this.homeId = homeId;
        this.bridge = bridge;
        this.modulesBridged = modulesBridged;
        this.type = type;
        this.name = name;
        this.roomId = roomId;
        this.setupDate = setupDate;
        this.errors = errors;
        this.actionErrors = actionErrors;
        this.scenarioList = scenarioList;
        this.capabilities = capabilities;
        this.maxModulesNb = maxModulesNb;
        this.data = data;
        this.config = config;
    }

    @Override
    public final String id() {
        return this.id;
    }

    @Override
    public final String homeId() {
        return this.homeId;
    }

    @Override
    public final String bridge() {
        return this.bridge;
    }

    @Override
    public final ImmutableList<String> modulesBridged() {
        return this.modulesBridged;
    }

    @Override
    public final ModuleType type() {
        return this.type;
    }

    @Override
    public final String name() {
        return this.name;
    }

    @Override
    public final String roomId() {
        return this.roomId;
    }

    @Override
    public final Long setupDate() {
        return this.setupDate;
    }

    @Override
    public final ImmutableList<StatusError> errors() {
        return this.errors;
    }

    @Override
    public final ImmutableSet<StatusError> actionErrors() {
        return this.actionErrors;
    }

    @Override
    public final ImmutableList<Scenario> scenarioList() {
        return this.scenarioList;
    }

    @Override
    public final ImmutableList<Capability> capabilities() {
        return this.capabilities;
    }

    @Override
    public final Integer maxModulesNb() {
        return this.maxModulesNb;
    }

    @Override
    public final Data data() {
        return this.data;
    }

    @Override
    public final Data config() {
        return this.config;
    }

    /**
     * Prints every field in declaration order as name=value and writes null for unset optional
     * fields, for example "Module{id=a, homeId=h, bridge=null, ...}".
     */
    @Override
    public final String toString() {
        return "Module{id=" + this.id + ", homeId=" + this.homeId + ", bridge=" + this.bridge + ", modulesBridged=" + this.modulesBridged + ", type=" + this.type + ", name=" + this.name + ", roomId=" + this.roomId + ", setupDate=" + this.setupDate + ", errors=" + this.errors + ", actionErrors=" + this.actionErrors + ", scenarioList=" + this.scenarioList + ", capabilities=" + this.capabilities + ", maxModulesNb=" + this.maxModulesNb + ", data=" + this.data + ", config=" + this.config + "}";
    }

    /**
     * Accepts any Module, not only this class, and reads the other side through its accessors. A
     * different Module implementation holding the same values therefore compares equal. Optional
     * fields match when both sides are null.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Module) {
            Module that = (Module)o;
            return this.id.equals(that.id()) && this.homeId.equals(that.homeId()) && (this.bridge == null ? that.bridge() == null : this.bridge.equals(that.bridge())) && (this.modulesBridged == null ? that.modulesBridged() == null : this.modulesBridged.equals(that.modulesBridged())) && (this.type == null ? that.type() == null : this.type.equals(that.type())) && (this.name == null ? that.name() == null : this.name.equals(that.name())) && (this.roomId == null ? that.roomId() == null : this.roomId.equals(that.roomId())) && (this.setupDate == null ? that.setupDate() == null : this.setupDate.equals(that.setupDate())) && this.errors.equals(that.errors()) && this.actionErrors.equals(that.actionErrors()) && (this.scenarioList == null ? that.scenarioList() == null : this.scenarioList.equals(that.scenarioList())) && (this.capabilities == null ? that.capabilities() == null : this.capabilities.equals(that.capabilities())) && (this.maxModulesNb == null ? that.maxModulesNb() == null : this.maxModulesNb.equals(that.maxModulesNb())) && this.data.equals(that.data()) && this.config.equals(that.config());
        }
        return false;
    }

    /**
     * Folds the fields in the same order as equals: multiply by 1000003, then xor with the field's
     * hash, using 0 for a null optional field. After the first step h is 1000003 ^ id.hashCode().
     * Int overflow simply wraps, and equal instances always get equal hashes.
     */
    @Override
    public final int hashCode() {
        int h = 1;
        h = h * 1000003 ^ this.id.hashCode();
        h = h * 1000003 ^ this.homeId.hashCode();
        h = h * 1000003 ^ (this.bridge == null ? 0 : this.bridge.hashCode());
        h = h * 1000003 ^ (this.modulesBridged == null ? 0 : this.modulesBridged.hashCode());
        h = h * 1000003 ^ (this.type == null ? 0 : this.type.hashCode());
        h = h * 1000003 ^ (this.name == null ? 0 : this.name.hashCode());
        h = h * 1000003 ^ (this.roomId == null ? 0 : this.roomId.hashCode());
        h = h * 1000003 ^ (this.setupDate == null ? 0 : this.setupDate.hashCode());
        h = h * 1000003 ^ this.errors.hashCode();
        h = h * 1000003 ^ this.actionErrors.hashCode();
        h = h * 1000003 ^ (this.scenarioList == null ? 0 : this.scenarioList.hashCode());
        h = h * 1000003 ^ (this.capabilities == null ? 0 : this.capabilities.hashCode());
        h = h * 1000003 ^ (this.maxModulesNb == null ? 0 : this.maxModulesNb.hashCode());
        h = h * 1000003 ^ this.data.hashCode();
        return h * 1000003 ^ this.config.hashCode();
    }

    /**
     * Returns a Builder preloaded with this instance's values. Calling setters on it and then
     * build yields a new instance and leaves this one untouched.
     */
    @Override
    public final Module.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable collector of field values. build can be called more than once, and each call creates
     * a new instance from the current values.
     */
    static final class Builder
    extends Module.Builder {
        /**
         * These fields deliberately have no initializers. The superclass constructor assigns them
         * through the overridden setters before this class's constructor body runs, and an
         * initializer would reset them to null afterwards.
         */
        private String id;
        private String homeId;
        private String bridge;
        private ImmutableList<String> modulesBridged;
        private ModuleType type;
        private String name;
        private String roomId;
        private Long setupDate;
        private ImmutableList<StatusError> errors;
        private ImmutableSet<StatusError> actionErrors;
        private ImmutableList<Scenario> scenarioList;
        private ImmutableList<Capability> capabilities;
        private Integer maxModulesNb;
        private Data data;
        private Data config;

        /**
         * The implicit super call runs Module.Builder's constructor, which fills the required
         * fields with empty defaults. A fresh builder therefore passes build's required-field
         * check.
         */
        Builder() {
        }

        /**
         * The superclass defaults are set first and then overwritten with the source's values.
         * These assignments bypass the setters' null checks, so a source returning null for a
         * required field is only caught at build.
         */
        Builder(Module source) {
            this.id = source.id();
            this.homeId = source.homeId();
            this.bridge = source.bridge();
            this.modulesBridged = source.modulesBridged();
            this.type = source.type();
            this.name = source.name();
            this.roomId = source.roomId();
            this.setupDate = source.setupDate();
            this.errors = source.errors();
            this.actionErrors = source.actionErrors();
            this.scenarioList = source.scenarioList();
            this.capabilities = source.capabilities();
            this.maxModulesNb = source.maxModulesNb();
            this.data = source.data();
            this.config = source.config();
        }

        /**
         * Rejects null at once with an exception naming the property, so the failure points at the
         * caller rather than at build. An empty string is accepted. homeId, errors, actionErrors,
         * data and config follow the same rule.
         */
        @Override
        public final Module.Builder id(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public final Module.Builder homeId(String homeId) {
            if (homeId == null) {
                throw new NullPointerException("Null homeId");
            }
            this.homeId = homeId;
            return this;
        }

        /**
         * Optional setters accept null, which clears a value copied in from a source module.
         */
        @Override
        public final Module.Builder bridge(String bridge) {
            this.bridge = bridge;
            return this;
        }

        @Override
        public final Module.Builder modulesBridged(ImmutableList<String> modulesBridged) {
            this.modulesBridged = modulesBridged;
            return this;
        }

        @Override
        public final Module.Builder type(ModuleType type) {
            this.type = type;
            return this;
        }

        @Override
        public final Module.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public final Module.Builder roomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        @Override
        public final Module.Builder setupDate(Long setupDate) {
            this.setupDate = setupDate;
            return this;
        }

        @Override
        public final Module.Builder errors(ImmutableList<StatusError> errors) {
            if (errors == null) {
                throw new NullPointerException("Null errors");
            }
            this.errors = errors;
            return this;
        }

        @Override
        public final Module.Builder actionErrors(ImmutableSet<StatusError> actionErrors) {
            if (actionErrors == null) {
                throw new NullPointerException("Null actionErrors");
            }
            this.actionErrors = actionErrors;
            return this;
        }

        @Override
        public final Module.Builder scenarioList(ImmutableList<Scenario> scenarioList) {
            this.scenarioList = scenarioList;
            return this;
        }

        @Override
        public final Module.Builder capabilities(ImmutableList<Capability> capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        @Override
        public final Module.Builder maxModulesNb(Integer maxModulesNb) {
            this.maxModulesNb = maxModulesNb;
            return this;
        }

        @Override
        public final Module.Builder data(Data data) {
            if (data == null) {
                throw new NullPointerException("Null data");
            }
            this.data = data;
            return this;
        }

        @Override
        public final Module.Builder config(Data config) {
            if (config == null) {
                throw new NullPointerException("Null config");
            }
            this.config = config;
            return this;
        }

        /**
         * Apart from the copy constructor, null can never reach a required field, because every
         * setter rejects it. This check therefore only fires for values copied from a source.
         */
        @Override
        public final Module build() {
            // Collects the name of every missing property before failing, so one exception reports
            // them all. With id and data null, the message reads "Missing required properties: id
            // data".
            String missing = "";
            if (this.id == null) {
                missing = missing + " id";
            }
            if (this.homeId == null) {
                missing = missing + " homeId";
            }
            if (this.errors == null) {
                missing = missing + " errors";
            }
            if (this.actionErrors == null) {
                missing = missing + " actionErrors";
            }
            if (this.data == null) {
                missing = missing + " data";
            }
            if (this.config == null) {
                missing = missing + " config";
            }
            // Each name already carries a leading space, which supplies the gap after the colon.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Optional fields are passed through unchanged, including null.
            return new AutoValue_Module(this.id, this.homeId, this.bridge, this.modulesBridged, this.type, this.name, this.roomId, this.setupDate, this.errors, this.actionErrors, this.scenarioList, this.capabilities, this.maxModulesNb, this.data, this.config);
        }
    }

}
