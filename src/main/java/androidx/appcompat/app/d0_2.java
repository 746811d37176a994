package androidx.appcompat.app;

import command.ArgumentMapper;

/**
 * The app's own shrunk-name holder (not a library class): describes a queued getReadOnlyDevices
 * call of QueuedHomeApi. The name holds the home id, so only calls for the same home are squashed
 * (the earlier arguments are kept); the type is the one the request priority policy ranks
 * ("GetReadOnlyDevicesRequest").
 */
public final class d0_2 implements ArgumentMapper {
    public final String a;

    public d0_2(String a) {
        this.a = a;
    }

    @Override
    public final String getType() {
        return "GetReadOnlyDevicesRequest";
    }

    @Override
    public final String getName() {
        return "GetReadOnlyDevicesRequest" + this.a;
    }

    @Override
    public final Object[] mergeParameters(Object[] parameters, Object[] addedParameters) {
        return parameters;
    }
}
