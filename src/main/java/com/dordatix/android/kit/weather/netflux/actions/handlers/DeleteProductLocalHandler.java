/*
 * Handles DeleteProductLocalAction by rebuilding the Home state without the product of the
 * action's id. removeProduct scans the module list once and rebuilds the home only if the id was
 * found. It then strips that id from each room's module id list and keeps rooms without it as the
 * same objects. Modules and ids keep their order.
 */
package com.dordatix.android.kit.weather.netflux.actions.handlers;

import com.dordatix.android.kit.weather.netflux.actions.parameters.DeleteProductLocalAction;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

/**
 * Removes a weather product from the local home model only (no request): the module of that id
 * leaves the home's modules and every room's module ids. A home without it is returned as is.
 */
public class DeleteProductLocalHandler implements ActionHandler<Home, DeleteProductLocalAction> {

    @Override
    public ActionResult<Home> execute(Dispatcher<?> dispatcher, Home state, DeleteProductLocalAction action, Action<?> originalAction) {
        // The dispatcher and original action are not used; the returned home, rebuilt or
        // unchanged, becomes the new state.
        return new ActionResult<>(removeProduct(state, action.productId));
    }

    private static Home removeProduct(Home home, String productId) {
        // A null home, id or module list returns the state as given, so a null state stays null.
        if (home == null || productId == null || home.moduleList() == null) {
            return home;
        }
        ImmutableList.Builder<Module> modules = ImmutableList.builder();
        // Every module with the id is dropped, duplicates included; found records whether any
        // matched.
        boolean found = false;
        for (Module module : home.moduleList()) {
            if (productId.equals(module.id())) {
                found = true;
            } else {
                modules.add(module);
            }
        }
        // When nothing matched, the same instance is returned and rooms are not scanned, so an id
        // listed only in a room stays there.
        if (!found) {
            return home;
        }
        Home.Builder builder = home.toBuilder().moduleList(modules.build());
        // A null room list is carried over by toBuilder and left null.
        if (home.roomList() != null) {
            ImmutableList.Builder<Room> rooms = ImmutableList.builder();
            for (Room room : home.roomList()) {
                ImmutableList<String> moduleIds = room.moduleIdList();
                // Only rooms that hold the id are rebuilt: for example, ids [a, p, b] with product
                // p give [a, b].
                if (moduleIds != null && moduleIds.contains(productId)) {
                    ImmutableList.Builder<String> ids = ImmutableList.builder();
                    for (String id : moduleIds) {
                        if (!productId.equals(id)) {
                            ids.add(id);
                        }
                    }
                    rooms.add(room.toBuilder().moduleIdList(ids.build()).build());
                } else {
                    rooms.add(room);
                }
            }
            builder.roomList(rooms.build());
        }
        return builder.build();
    }
}
