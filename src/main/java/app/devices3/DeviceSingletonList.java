/*
 * Command whose single parameter is an immutable one-element collection wrapping the given
 * ObvezaProvider, created under ObvezaLogTags.installObvezaKitsTag.
 */
package app.devices3;

import java.util.Collection;
import java.util.Collections;

import app.shutdown.SingleParameterCommand;
import com.dordatix.obveza.ObvezaProvider;
import obveza.tags.ObvezaLogTags;

public final class DeviceSingletonList extends SingleParameterCommand<Collection<ObvezaProvider>> {

    public DeviceSingletonList(ObvezaProvider obvezaProvider) {
        super(ObvezaLogTags.installObvezaKitsTag, Collections.singleton(obvezaProvider));
    }
}
