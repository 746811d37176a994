package net.sydalor

import app.home.model.HomeData

/**
 * What a typed name is checked against: the names already in use beside the item being named.
 * The item's own current name never counts as taken.
 */
sealed class HomeNameSuggestion {

    /** Names in use, compared without case and surrounding spaces. */
    abstract fun takenNames(): List<String>

    /** A home name, beside the titles of the other homes; homeId is null for a new home. */
    class Suggestions(val homes: List<HomeData>, val homeId: String?) : HomeNameSuggestion() {
        override fun takenNames(): List<String> =
            homes.filter { homeId == null || it.homeId != homeId }.mapNotNull { it.title }
    }

    /** A module name, beside the names of the other modules of the home. */
    class Input(val home: HomeData, val moduleId: String?) : HomeNameSuggestion() {
        override fun takenNames(): List<String> =
            home.modules.orEmpty().filter { it.deviceId() != moduleId }.mapNotNull { it.summary() }
    }

    /** Names given as they are: the kit's rename dialogs (HomeKitNameValidationParameters.takenNames). */
    class TakenNames(private val names: List<String>) : HomeNameSuggestion() {
        override fun takenNames(): List<String> = names
    }

    /** A room name, beside the names of the other rooms of the home; roomId is null for a new room. */
    class SuggestionCallback(val home: HomeData, val roomId: String?) : HomeNameSuggestion() {
        override fun takenNames(): List<String> =
            home.rooms.orEmpty().filter { roomId == null || it.id != roomId }.mapNotNull { it.name }
    }
}
