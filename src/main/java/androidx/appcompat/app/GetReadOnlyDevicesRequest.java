package androidx.appcompat.app;

import command.ArgumentMapper;

/**
 * The app's own holder (not a library class): describes a queued getReadOnlyDevices call of
 * QueuedHomeApi. The name holds the home id, so only calls for the same home are squashed (the
 * earlier arguments are kept); the type is the one the request priority policy ranks
 * ("GetReadOnlyDevicesRequest").
 */
public final class GetReadOnlyDevicesRequest implements ArgumentMapper {
    public final String homeId;

    public GetReadOnlyDevicesRequest(String homeId) {
        this.homeId = homeId;
    }

    @Override
    public final String getType() {
        return "GetReadOnlyDevicesRequest";
    }

    @Override
    public final String getName() {
        return "GetReadOnlyDevicesRequest" + this.homeId;
    }

    @Override
    public final Object[] mergeParameters(Object[] parameters, Object[] addedParameters) {
        return parameters;
    }
}
