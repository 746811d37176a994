/*
 * Supplies HomeSelector strategies as method references. Each sorts the caller's list in place and
 * returns element 0, so the list comes back reordered and must be non-empty and modifiable.
 */
package com.dordatix.base.kit.routing.homeselector;

import com.dordatix.base.model.home.Home;

import java.util.Collections;
import java.util.List;

public final class HomeSelectorFactory {

    private HomeSelectorFactory() {
        // private constructor to prevent instantiation of the factory
    }

    public static HomeSelector defaultHomeSelector() {
        return HomeSelectorFactory::selectFirstById;
    }

    private static int compareById(Home h1, Home h2) {
        return h1.id().compareTo(h2.id());
    }

    /**
     * The smallest id by natural order wins.
     */
    private static Home selectFirstById(List<Home> homes) {
        Collections.sort(homes, HomeSelectorFactory::compareById);
        return homes.get(0);
    }

    public static HomeSelector mostModulesCountHomeSelector() {
        return HomeSelectorFactory::selectMostModules;
    }

    // Descending order: the home with the most modules comes first
    private static int compareByModuleCount(Home h1, Home h2) {
        // A null module list counts as zero. Counts of 2, 5 and null sort as 5, 2, 0, and ties
        // keep their input order because Collections.sort is stable.
        return Integer.compare((h2.moduleList() != null) ? h2.moduleList().size() : 0,
                (h1.moduleList() != null) ? h1.moduleList().size() : 0);
    }

    private static Home selectMostModules(List<Home> homes) {
        Collections.sort(homes, HomeSelectorFactory::compareByModuleCount);
        return homes.get(0);
    }

}
