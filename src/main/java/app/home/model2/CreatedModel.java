/*
 * Keeps the global model as four references: the account data, the extension and kit maps, and
 * optional extras. The class implements both BaseModel and HomeModel, so getBaseData and account()
 * return the same object, and moduleItems returns the kit map. Changes go through toBuilder(),
 * which copies every reference into a CreatedModelBuilder; its build() accepts the result only
 * when the three required parts are set.
 */
package app.home.model2;

import com.google.common.collect.ImmutableMap;

/**
 * The global model: the account data, what each extension and kit derived from it, and the
 * post-processor's extras (null when there is none). Immutable; change a copy through toBuilder().
 */
public final class CreatedModel implements BaseModel, HomeModel {
    public final AccountSource baseData;
    public final ImmutableMap<Class, ExtensionData> extensionsData;
    public final ImmutableMap<Class, KitData> kitsData;
    public final Extras extras;

    /**
     * The constructor checks nothing, so only the builder enforces the required parts.
     */
    public CreatedModel(AccountSource baseData, ImmutableMap<Class, ExtensionData> extensionsData,
                        ImmutableMap<Class, KitData> kitsData, Extras extras) {
        this.baseData = baseData;
        this.extensionsData = extensionsData;
        this.kitsData = kitsData;
        this.extras = extras;
    }

    @Override
    public AccountSource getBaseData() {
        return baseData;
    }

    @Override
    public AccountSource account() {
        return baseData;
    }

    /**
     * Gives null when baseData is null (which only a direct constructor call allows) or when the
     * account has no selected home.
     */
    @Override
    public String homeId() {
        return baseData != null ? baseData.getCurrentHomeId() : null;
    }

    @Override
    public ImmutableMap<Class, KitData> moduleItems() {
        return kitsData;
    }

    /**
     * Copies references only, so calling build() at once gives a model equal to this one.
     */
    @Override
    public CreatedModelBuilder toBuilder() {
        CreatedModelBuilder builder = new CreatedModelBuilder();
        builder.baseData = baseData;
        builder.extensionsData = extensionsData;
        builder.kitsData = kitsData;
        builder.extras = extras;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreatedModel)) {
            return false;
        }
        CreatedModel that = (CreatedModel) o;
        // Objects.equals counts two null extras as equal, and compares the maps entry by entry.
        return java.util.Objects.equals(baseData, that.baseData)
                && java.util.Objects.equals(extensionsData, that.extensionsData)
                && java.util.Objects.equals(kitsData, that.kitsData)
                && java.util.Objects.equals(extras, that.extras);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(baseData, extensionsData, kitsData, extras);
    }

    /** baseData, extensionsData and kitsData are required; extras may stay null. */
    public static final class CreatedModelBuilder {
        public AccountSource baseData;
        public ImmutableMap<Class, ExtensionData> extensionsData;
        public ImmutableMap<Class, KitData> kitsData;
        public Extras extras;

        /**
         * The checks run in field order, so only the first missing part is reported. For example,
         * with both baseData and kitsData unset, the message names baseData alone.
         */
        public CreatedModel build() {
            if (baseData == null) {
                throw new IllegalStateException("Missing required property: baseData");
            }
            if (extensionsData == null) {
                throw new IllegalStateException("Missing required property: extensionsData");
            }
            if (kitsData == null) {
                throw new IllegalStateException("Missing required property: kitsData");
            }
            return new CreatedModel(baseData, extensionsData, kitsData, extras);
        }
    }
}
