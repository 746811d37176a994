/*
 * Simulates home creation by picking an identifier not used by any home in the list. It emits a
 * CreateHomeReceivedAction with a new home carrying only that identifier, and returns the list
 * unchanged.
 */
package com.dordatix.base.netflux.actions.handlers.simulation.home;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.CreateHomeAction;
import com.dordatix.base.netflux.actions.parameters.homes.CreateHomeReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Set;

public class CreateHomeSimulationHandler implements ActionHandler<ImmutableList<Home>, CreateHomeAction> {
    @Override
    public ActionResult<ImmutableList<Home>> execute(Dispatcher<?> dispatcher, ImmutableList<Home> baseData, CreateHomeAction action, Action<?> initialAction) {

        // A set of the existing ids gives constant-time lookups in the search loop below;
        // duplicate ids collapse harmlessly.
        final Set<String> idList = new HashSet<>();
        for (Home home : baseData) {
            String key = home.id();
            idList.add(key);
        }

        String id;
        int count = 0;
        // Tries home_1, home_2 and so on, stopping at the first free one: with home_1 and home_3
        // taken the loop yields home_2, and on an empty list it yields home_1.
        do {
            ++count;
            id = "home_" + count;
        } while (idList.contains(id));


        return new ActionResult<>(
                baseData,
                new CreateHomeReceivedAction(
                        Home.builder()
                                .id(id)
                                .build()));
    }
}
