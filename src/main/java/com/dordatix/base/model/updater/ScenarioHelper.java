/*
 * Converts between two shapes of the same scenario data: modules that each carry a list of
 * scenarios, and home scenarios that each carry one action per module. getHomesScenarios groups
 * module scenarios by scenario id, and getModulesScenarios inverts that by grouping actions by
 * module id. getScenarioUpdate reuses getModulesScenarios after dropping unchanged actions.
 * setModulesScenarios replaces each module's scenario list with the list from the entry of equal
 * id, while updateModulesScenarios merges the two lists through mergeScenarios. Groups built from
 * a HashMap come out in that map's iteration order, not input order.
 */
package com.dordatix.base.model.updater;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.scenario.HomeScenario;
import com.dordatix.base.model.scenario.HomeScenarioAction;
import com.dordatix.base.model.scenario.Scenario;
import com.dordatix.utils.tools.CollectionUtils;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Converts between scenarios stored per module and home scenarios that group the actions of several modules.
 */
public final class ScenarioHelper {
    private ScenarioHelper() {
    }

    /**
     * Builds one home scenario per distinct scenario id across all modules, with one action per
     * module that carried that id and the set of those modules' bridges. Example: module A on
     * bridge b1 holds s1 and s2, and module B without a bridge holds s1; the result is s1 with
     * actions for A and B and devices {b1}, and s2 with an action for A and devices {b1}. A null
     * module list yields an empty list.
     */
    public static ImmutableList<HomeScenario> getHomesScenarios(final List<Module> modules) {

        Map<String, List<HomeScenarioAction>> scenarios = new HashMap<>();
        // Filled only for modules that have a bridge, so a scenario id can be missing here while
        // present in scenarios.
        Map<String, ImmutableSet.Builder<String>> bridgeMap = new HashMap<>();

        if (modules != null) {
            for (Module module : modules) {
                List<Scenario> scenarioList = module.scenarioList();
                // A module without a scenario list contributes nothing, not even an empty home
                // scenario.
                if (scenarioList == null) {
                    continue;
                }

                for (Scenario scenario : scenarioList) {
                    if (!scenarios.containsKey(scenario.id())) {
                        scenarios.put(scenario.id(), new LinkedList<HomeScenarioAction>());
                    }

                    HomeScenarioAction action = HomeScenarioAction.builder()
                            .moduleId(module.id())
                            .bridgeId(module.bridge())
                            .data(scenario.data())
                            .build();

                    scenarios.get(scenario.id()).add(action);

                    if (module.bridge() != null) {
                        if (!bridgeMap.containsKey(scenario.id())) {
                            bridgeMap.put(scenario.id(), ImmutableSet.<String>builder());
                        }
                        // ImmutableSet.Builder drops repeats, so several modules on one bridge add
                        // that bridge once.
                        bridgeMap.get(scenario.id()).add(module.bridge());
                    }
                }
            }
        }

        List<HomeScenario> homeScenarios = new LinkedList<>();

        for (Map.Entry<String, List<HomeScenarioAction>> entry : scenarios.entrySet()) {
            ImmutableSet.Builder<String> bridgeSet = bridgeMap.get(entry.getKey());
            // A scenario whose modules all lack a bridge gets an empty device set rather than
            // null.
            ImmutableSet<String> bridge = bridgeSet != null ? bridgeSet.build() : ImmutableSet.<String>of();

            homeScenarios.add(HomeScenario.builder()
                    .scenarioId(entry.getKey())
                    .actionList(ImmutableList.copyOf(entry.getValue()))
                    .deviceIdList(bridge)
                    .build());
        }

        return ImmutableList.copyOf(homeScenarios);
    }

    /**
     * Each action becomes a Scenario with the home scenario's id and the action's data, filed
     * under the action's module id. The list and every actionList are iterated directly, so they
     * must be non-null. Each resulting module carries only id, bridge and scenario list.
     */
    public static ImmutableList<Module> getModulesScenarios(final List<HomeScenario> homeScenarios) {

        Map<String, List<Scenario>> modules = new HashMap<>();
        Map<String, String> bridge = new HashMap<>();

        for (HomeScenario scenario : homeScenarios) {
            Iterator<HomeScenarioAction> it = scenario.actionList().listIterator(0);
            while (it.hasNext()) {
                HomeScenarioAction action = it.next();

                if (!modules.containsKey(action.moduleId())) {
                    modules.put(action.moduleId(), new LinkedList<Scenario>());
                }

                Scenario moduleScenario = Scenario.builder()
                        .id(scenario.scenarioId())
                        .data(action.data())
                        .build();

                modules.get(action.moduleId()).add(moduleScenario);
                // Overwritten on every action, so when actions for one module name different
                // bridges, the last one seen wins.
                bridge.put(action.moduleId(), action.bridgeId());
            }
        }

        List<Module> moduleList = new LinkedList<>();

        for (Map.Entry<String, List<Scenario>> entry : modules.entrySet()) {
            moduleList.add(Module.builder()
                    .id(entry.getKey())
                    .bridge(bridge.get(entry.getKey()))
                    .scenarioList(ImmutableList.copyOf(entry.getValue()))
                    .build());
        }

        return ImmutableList.copyOf(moduleList);
    }

    /**
     * Copies each module in input order, taking its scenario list from the scenarios entry with
     * the same id. A module with no such entry gets a null scenario list, which clears the
     * scenarios it had. Only a null modules argument returns null.
     */
    public static ImmutableList<Module> setModulesScenarios(final List<Module> modules,
                                                            final List<Module> scenarios) {
        // No modules to merge the scenarios into
        if (modules == null) {
            return null;
        }

        List<Module> mergeModules = new LinkedList<>();
        for (final Module module : modules) {
            Module scenariosModule = CollectionUtils.find(scenarios,
                    new CollectionUtils.CollectionSelector<Module>() {
                        @Override
                        public boolean select(Module scenario) {
                            return scenario.id().equals(module.id());
                        }
                    });

            if (scenariosModule != null) {
                mergeModules.add(module.toBuilder().scenarioList(scenariosModule.scenarioList()).build());
            } else {
                mergeModules.add(module.toBuilder().scenarioList(null).build());
            }
        }

        return ImmutableList.copyOf(mergeModules);
    }

    /**
     * Unlike setModulesScenarios, this keeps existing scenarios: where a matching entry has a
     * scenario list, the two lists are merged. Otherwise the module is kept unchanged. modules is
     * iterated without a null check.
     */
    public static ImmutableList<Module> updateModulesScenarios(final List<Module> modules,
                                                               final List<Module> scenarios) {
        List<Module> mergeModules = new LinkedList<>();
        for (final Module module : modules) {
            Module scenariosModule = CollectionUtils.find(scenarios,
                    new CollectionUtils.CollectionSelector<Module>() {
                        @Override
                        public boolean select(Module scenario) {
                            return scenario.id().equals(module.id());
                        }
                    });

            // Checking the incoming list for null here is what lets mergeScenarios call addAll on
            // it.
            if (scenariosModule != null && scenariosModule.scenarioList() != null) {
                ImmutableList<Scenario> mergedScenarios = mergeScenarios(module.scenarioList(),
                        scenariosModule.scenarioList());
                mergeModules.add(module.toBuilder().scenarioList(mergedScenarios).build());
            } else {
                mergeModules.add(module);
            }
        }

        return ImmutableList.copyOf(mergeModules);
    }

    /**
     * Returns s2 followed by each scenario of s1 whose id is not yet present, so on equal ids the
     * s2 entry wins. Example: s1 = [a1, b] and s2 = [a2, c], where a1 and a2 share id a, give [a2,
     * c, b].
     */
    private static ImmutableList<Scenario> mergeScenarios(final List<Scenario> s1, final List<Scenario> s2) {
        List<Scenario> mergedScenarios = new ArrayList<>();
        mergedScenarios.addAll(s2);

        if (s1 != null) {
            for (final Scenario s : s1) {
                // The check runs against the growing merged list, so when s1 holds two scenarios
                // with one id, only the first is added.
                if (!CollectionUtils.contains(mergedScenarios,
                        new CollectionUtils.CollectionSelector<Scenario>() {
                            @Override
                            public boolean select(Scenario scenario) {
                                return scenario.id().equals(s.id());
                            }
                        })) {
                    mergedScenarios.add(s);
                }
            }
        }
        return ImmutableList.copyOf(mergedScenarios);
    }

    /**
     * Turns a changed home scenario into the module scenarios that need writing. Only actions that
     * differ from the stored action of the same module are kept. Example: stored [A:x, B:y] and
     * incoming [A:x, B:z, C:w] give modules B and C with one scenario each. Actions that exist
     * only in the stored scenario produce no module.
     */
    public static ImmutableList<Module> getScenarioUpdate(final List<HomeScenario> homeScenarios,
                                                          final HomeScenario scenario) {

        HomeScenario storedScenario = homeScenarios == null ? null :
                CollectionUtils.find(homeScenarios, new CollectionUtils.CollectionSelector<HomeScenario>() {
            @Override
            public boolean select(HomeScenario _homeScenario) {
                return _homeScenario.scenarioId().equals(scenario.scenarioId());
            }
        });

        // With no stored scenario of this id, or no stored list at all, every incoming action is
        // converted.
        if (storedScenario == null) {
            return getModulesScenarios(ImmutableList.of(scenario));
        }

        List<HomeScenarioAction> differentActions = new ArrayList<>();
        ImmutableList<HomeScenarioAction> older = storedScenario.actionList();
        Iterator<HomeScenarioAction> actionIterator = scenario.actionList().listIterator(0);

        while (actionIterator.hasNext()) {
            final HomeScenarioAction action = actionIterator.next();

            HomeScenarioAction sameAction = CollectionUtils.find(older,
                    new CollectionUtils.CollectionSelector<HomeScenarioAction>() {
                @Override
                public boolean select(HomeScenarioAction homeScenarioAction) {
                    return homeScenarioAction.moduleId().equals(action.moduleId());
                }
            });

            // sameAction is null when the stored scenario has no action for this module, so that
            // action counts as changed.
            if (!action.equals(sameAction)) {
                differentActions.add(action);
            }
        }

        // The kept actions go into a copy of the incoming scenario so that its scenario id carries
        // through to the module scenarios.
        return getModulesScenarios(ImmutableList.of(scenario.toBuilder()
                .actionList(ImmutableList.copyOf(differentActions)).build()));
    }
}
