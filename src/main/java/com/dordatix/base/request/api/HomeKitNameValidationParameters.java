package com.dordatix.base.request.api;

import com.dordatix.base.model.home.Home;

import java.util.Collections;
import java.util.List;

/**
 * kind is 1 for a home name, 2 for a room name and 3 for a module; homeIdOrName holds the home
 * name for kind 1 and the home id otherwise.
 */
public final class HomeKitNameValidationParameters {
    List<Home> homes;
    int kind;
    String homeIdOrName;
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
        return new HomeKitNameValidationParameters(Collections.singletonList(home), 2, home.id(), roomName);
    }

    /**
     * For modules the name field carries the room id.
     */
    public static HomeKitNameValidationParameters buildForModule(Home home, String roomId) {
        return new HomeKitNameValidationParameters(Collections.singletonList(home), 3, home.id(), roomId);
    }
}
