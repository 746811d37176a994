/*
 * JSON object adapter for one capability entry. The constructor registers each key with three
 * things: a value adapter, a setter on CapabilityBuilder and a getter that reads the same field
 * back from a Capability. onBeginParse supplies a fresh builder for the setters to fill, and
 * onEndParse builds the Capability from it.
 */
package app.parsers;

import app.capability.Capability;
import app.capability.CapabilityImpl;
import app.json.Accessor;
import app.json.BooleanAdapter;
import app.json.FieldGetter;
import app.json.ListAdapter;
import app.json.ObjectAdapter;

/**
 * Maps one element of "capabilities" onto Capability: its "name" and whether it is "available".
 */
public final class CapabilityMapper extends ObjectAdapter {
    public CapabilityMapper() {
        super(Capability.class);
        register("name", ListAdapter.INSTANCE,
                (Accessor) (builder, value) -> ((CapabilityImpl.CapabilityBuilder) builder).setName((String) value),
                (FieldGetter) capability -> ((Capability) capability).getName());
        register("available", BooleanAdapter.INSTANCE,
                (Accessor) (builder, value) -> ((CapabilityImpl.CapabilityBuilder) builder).setAvailable((Boolean) value),
                (FieldGetter) capability -> ((Capability) capability).isAvailable());
    }

    @Override
    public final Object onBeginParse() {
        return new CapabilityImpl.CapabilityBuilder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        // This cast holds only because onBeginParse created the object as a CapabilityBuilder.
        return ((CapabilityImpl.CapabilityBuilder) obj).build();
    }
}
