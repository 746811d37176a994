package app.compat;

import app.home.action.BaseParcelableAction;

/**
 * Base of the request that applies the stored room order to the homes list (app.rooms.CompatibilityStub,
 * which AdapterModule routes to RoomOrderAction). It carries no fields: the order comes from the
 * room order storage.
 */
public abstract class CompatibilityBase extends BaseParcelableAction {
}
