package homes;

import command.ArgumentMapper;

/**
 * Describes a queued getHomesData call (QueuedHomeApi). It carries no data, so every homes-data
 * call has the same name and is squashed into the earlier one, whose arguments are kept. The type
 * is the one the request priority policy ranks first ("HomesDataRequest").
 */
public final class HomesRequest implements ArgumentMapper {

    @Override
    public final String getType() {
        return "HomesDataRequest";
    }

    @Override
    public final String getName() {
        return "HomesDataRequest";
    }

    @Override
    public final Object[] mergeParameters(Object[] parameters, Object[] addedParameters) {
        return parameters;
    }
}
