package homestatus;

import command.ArgumentMapper;

/**
 * Describes a queued getHomeStatus call (QueuedHomeApi). homeId is set after construction; the
 * name holds it so only calls for the same home are squashed, and the type is the one the request
 * priority policy ranks ("GetHomeStatusRequest"). The earlier call's arguments are kept.
 */
public final class HomeStatusRequest implements ArgumentMapper {
    /** The kind the caller builds it with (QueuedHomeApi passes 0, the home status request). */
    public final int kind;
    public String homeId;

    public HomeStatusRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public final String getType() {
        return "GetHomeStatusRequest";
    }

    @Override
    public final String getName() {
        return "GetHomeStatusRequest" + this.homeId;
    }

    @Override
    public final Object[] mergeParameters(Object[] parameters, Object[] addedParameters) {
        return parameters;
    }
}
