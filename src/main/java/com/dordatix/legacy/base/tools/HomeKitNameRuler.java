/*
 * Checks proposed home, room and device names against a format rule and against names already in
 * the home list given at construction, and derives free names. Each check applies the format rule
 * first, then compares the name with existing names after punctuation is stripped, and returns one
 * of three result codes. The derivation methods strip the old name, try it bare and then with
 * suffixes 1 to 99, and return the first candidate the check accepts.
 */
package com.dordatix.legacy.base.tools;

import com.dordatix.legacy.base.models.devices.Device;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.library.utils.log.log.log;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class HomeKitNameRuler {

    /**
     * Homes searched by every check; after construction they are only read.
     */
    private ImmutableList<Home> homes;
    /**
     * The format failure is returned before any uniqueness comparison is made.
     */
    public enum eRulesCodes {
        eNAME_IS_UNIQUE_SUCESS,
        eNAME_DUPLICATE_FAILED,
        eNAME_NOT_MATCH_HOMEKIT_FORMAT_DEFAULT_FAILED
    }

    /**
     * Chooses which check getUniqueDerivedName runs.
     */
    public enum ScopeType {
        room, device
    }

    public HomeKitNameRuler(ImmutableList<Home> homes) {
        this.homes = homes;
    }

    // No underscores; word characters at both ends, with word characters, spaces or apostrophes in between
    public static boolean isNameMatchHomekitRules(String name) {
        // The name must be non-null. A one-character name must be one ASCII letter or digit, and
        // longer names must also start and end with one, so "Bob's Room" passes while "Room " and
        // the empty string fail.
        if (name.length() == 1) {
            return !name.contains("_") && name.matches("\\w{1}");
        } else {
            return !name.contains("_") && name.matches("^\\w{1}[\\w\\s']*\\w{1}$");
        }
    }

    private static String stripSpecialCharacters(String name) {
        if (name != null) {
            // Removes each run of characters that are neither word characters nor whitespace, so
            // "Bob's-Room!" becomes "BobsRoom"; underscores count as word characters and remain.
            return name.replaceAll("[^\\w\\s]+","");
        }
        return "";
    }

    public static boolean checkNamesEquality(String name1, String name2) {
        name1 = stripSpecialCharacters(name1);
        name2 = stripSpecialCharacters(name2);
        // Lowercasing only feeds the emptiness test, so "Kitchen" and "kitchen" differ, and two
        // names that both strip to empty never count as equal.
        return !(name1.toLowerCase().isEmpty() && name2.toLowerCase().isEmpty()) &&
                name1.equals(name2);
    }

    public final eRulesCodes checkIfHomeNameIsUniqueInHomeNamespace(String newName) {
        if (!isNameMatchHomekitRules(newName)) {
            return eRulesCodes.eNAME_NOT_MATCH_HOMEKIT_FORMAT_DEFAULT_FAILED;
        }

        Iterator homesItr = homes.iterator();
        for(; homesItr.hasNext();) {
            Home home = (Home) homesItr.next();
            if (checkNamesEquality(home.name(), newName)) {
                return eRulesCodes.eNAME_DUPLICATE_FAILED;
            }
        }
        return eRulesCodes.eNAME_IS_UNIQUE_SUCESS;
    }

    public final eRulesCodes checkIfRoomNameIsUniqueInHomeNamespace(String homeId, String newName) {
        if (!isNameMatchHomekitRules(newName)) {
            return eRulesCodes.eNAME_NOT_MATCH_HOMEKIT_FORMAT_DEFAULT_FAILED;
        }

        log.builder().append("homes size").append(homes.size()).d();
        Iterator homesItr = homes.iterator();
        for(; homesItr.hasNext();) {
            Home home = (Home) homesItr.next();
            // Only rooms of the home with a matching id are compared, so an unknown homeId reports
            // success.
            if (home.id().equals(homeId)) {
                Iterator roomsItr = home.rooms().iterator();
                for(; roomsItr.hasNext();) {
                    Room room = (Room)roomsItr.next();
                    if (checkNamesEquality(room.name(), newName)) {
                        return eRulesCodes.eNAME_DUPLICATE_FAILED;
                    }
                }
            }
        }
        return eRulesCodes.eNAME_IS_UNIQUE_SUCESS;
    }

    public final eRulesCodes checkIfDeviceAndModuleNameIsUniqueInHomeNamespace(String homeId, String newName) {
        if (!isNameMatchHomekitRules(newName)) {
            return eRulesCodes.eNAME_NOT_MATCH_HOMEKIT_FORMAT_DEFAULT_FAILED;
        }

        Iterator homesItr = homes.iterator();
        for(; homesItr.hasNext();) {
            Home home = (Home)homesItr.next();
            // Device and module names share one namespace; a null device list or null module list
            // is skipped.
            if (home.id().equals(homeId) && home.devices() != null) {
                Iterator devicesItr = home.devices().iterator();
                for(; devicesItr.hasNext();) {
                    Device device = (Device)devicesItr.next();
                    if (checkNamesEquality(device.name(), newName)) {
                        return eRulesCodes.eNAME_DUPLICATE_FAILED;
                    }
                    if (device.modules() != null) {
                        for(Iterator moduleIter = device.modules().iterator(); moduleIter.hasNext();) {
                            com.dordatix.legacy.base.models.modules.Module module = (com.dordatix.legacy.base.models.modules.Module)moduleIter.next();
                            if (checkNamesEquality(module.name(), newName)) {
                                return eRulesCodes.eNAME_DUPLICATE_FAILED;
                            }
                        }
                    }
                }
            }
        }
        return eRulesCodes.eNAME_IS_UNIQUE_SUCESS;
    }

    public final String getUniqueDerivedName(String homeId, String oldName, ScopeType scopeType) {
        String strippedName = stripSpecialCharacters(oldName);
        // Example: "Kitchen!" strips to "Kitchen", and if that is taken, "Kitchen1" through
        // "Kitchen99" are tried. A stripped name that keeps an underscore fails on every try, and
        // the unstripped oldName is returned.
        for(int i = 0; i < 100; i++) {
            String newName = (i == 0) ? strippedName : strippedName + i;
            eRulesCodes code = eRulesCodes.eNAME_IS_UNIQUE_SUCESS;

            switch (scopeType) {
                case room:
                    code = checkIfRoomNameIsUniqueInHomeNamespace(homeId, newName);
                    break;
                case device:
                    code = checkIfDeviceAndModuleNameIsUniqueInHomeNamespace(homeId, newName);
                    break;
            }
            if (code == eRulesCodes.eNAME_IS_UNIQUE_SUCESS) {
                return newName;
            }
        }
        return oldName;
    }

    public final String getUniqueDerivedHomeName(String oldName) {
        String strippedName = stripSpecialCharacters(oldName);

        // A name that strips to empty fails at i = 0, so "1" is the first candidate that can
        // succeed.
        for(int i = 0; i < 100; i++) {
            String newName = (i == 0) ? strippedName : strippedName + i;
            if (checkIfHomeNameIsUniqueInHomeNamespace(newName) == eRulesCodes.eNAME_IS_UNIQUE_SUCESS) {
                return newName;
            }
        }
        return oldName;
    }
}
