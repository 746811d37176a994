/*
 * Parameters for checking a new name against names already in use. A factory fixes the kind (1
 * home, 2 room, 3 module), the homes to scan and the id to skip. takenNames then walks those homes
 * to collect the other names.
 */
package com.dordatix.base.request.api;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeKitNameValidationParameters {
    List<Home> homes;
    /**
     * Set only by the factories, to 1, 2 or 3; any value other than 1 or 2 is treated as the
     * module case.
     */
    int kind;
    /**
     * For kind 1, a home whose id equals this value is left out of the taken names.
     */
    String homeIdOrName;
    /**
     * For kinds 2 and 3, the room or module whose id equals this value is left out.
     */
    String name;

    private HomeKitNameValidationParameters(List<Home> homes, int kind2, String homeIdOrName2, String name2) {
        this.homes = homes;
        this.kind = kind2;
        this.homeIdOrName = homeIdOrName2;
        this.name = name2;
    }

    public static HomeKitNameValidationParameters buildForHome(List<Home> homeList, String homeName) {
        return new HomeKitNameValidationParameters(homeList, 1, homeName, null);
    }

    public static HomeKitNameValidationParameters buildForRoom(Home home, String roomName) {
        // Example: a home with rooms r1 Kitchen and r2 Bath, built with name r1, gives taken names
        // [Bath].
        return new HomeKitNameValidationParameters(Collections.singletonList(home), 2, home.id(), roomName);
    }

    public static HomeKitNameValidationParameters buildForModule(Home home, String roomId) {
        return new HomeKitNameValidationParameters(Collections.singletonList(home), 3, home.id(), roomId);
    }

    /**
     * The names already in use beside the item being named, which the name field checks a typed
     * name against: the other homes' names (kind 1), the home's other rooms (kind 2) or other
     * modules (kind 3). The item itself (home id, or the room or module id in name) never counts.
     */
    public List<String> takenNames() {
        List<String> names = new ArrayList<>();
        if (homes == null) {
            return names;
        }
        for (Home home : homes) {
            if (kind == 1) {
                if (home.id() == null || !home.id().equals(homeIdOrName)) {
                    addName(names, home.name());
                }
            } else if (kind == 2) {
                if (home.roomList() != null) {
                    for (Room room : home.roomList()) {
                        if (room.id() == null || !room.id().equals(name)) {
                            addName(names, room.name());
                        }
                    }
                }
            } else if (home.moduleList() != null) {
                for (Module module : home.moduleList()) {
                    if (module.id() == null || !module.id().equals(name)) {
                        addName(names, module.name());
                    }
                }
            }
        }
        return names;
    }

    /**
     * Null names are skipped; duplicates are kept in the order they are found.
     */
    private static void addName(List<String> names, String name) {
        if (name != null) {
            names.add(name);
        }
    }
}
