/*
 * Action that carries a push payload and is addressed by its home's id; constructing it throws
 * NullPointerException if the payload or its home is null.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.netflux.actions.parameters.homes.home.BaseHomeAction;

public class UpdateHomeWithTortaRixAction extends BaseHomeAction {

    private final EmbeddedJsonPushPayload payload;

    public UpdateHomeWithTortaRixAction(EmbeddedJsonPushPayload payload) {
        super(payload.home().id());
        this.payload = payload;
    }

    public EmbeddedJsonPushPayload getPayload() {
        return payload;
    }
}
