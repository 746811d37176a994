/*
 * Exercises HomeKitNameEditText's validation by setting text and reading getName, with a listener
 * that stores each validation error in a shared list. The validationParams field decides what a
 * name is compared with. A Suggestions value carries a list of homes and the id of the home being
 * renamed. A SuggestionCallback carries a home and the id of the room being edited. getName gives
 * the trimmed name when it passes and null when it is refused, and the last stored error tells
 * which rule refused it.
 */
package com.dordatix.base.kit.ui.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dordatix.dordatix.R;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.model.HomeData;
import app.home.model.HomeDataValue;
import room.Holder;
import net.sydalor.HomeNameSuggestion;

/**
 * The name field of the rename-home screen: a name another home already has is refused with
 * its message, whatever its case and spaces; the home's own name and a new one pass, trimmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class HomeKitNameEditTextTest {

    /**
     * Builds a HomeData with only id and title set; every other argument is null or empty, and
     * both config arguments share one empty Config, which is all these tests need.
     */
    private static HomeData home(String id, String title) {
        app.home.model2.Config empty = app.home.model2.Config.builder().build();
        return new HomeDataValue(id, title, null, "", null, null, null, null, null, null, null, null,
                empty, empty, null, null);
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Gathers errors across the setText calls of one test; JUnit makes a new instance for each
     * test method, so each test starts with an empty list.
     */
    private final List<String> errors = new ArrayList<>();

    /**
     * Only showValidationError stores anything; the other callbacks do nothing, so the tests judge
     * the field by its errors and getName alone.
     */
    private HomeKitNameEditText nameField() {
        HomeKitNameEditText field = new HomeKitNameEditText(context);
        field.setListener(new HomeKitNameEditText.HomeKitNameListener() {
            @Override public void onEditingStarted() { }
            @Override public void onTextChanged(String text) { }
            @Override public void onErrorCleared() { }
            @Override public void showValidationError(String error) { errors.add(error); }
        });
        return field;
    }

    @Test
    public void refusesTheNameOfAnotherHome() {
        HomeKitNameEditText field = nameField();
        // "home-2" is the home being renamed, so its own title "Flat" must pass while "Chalet",
        // belonging to home-1, is taken.
        field.validationParams = new HomeNameSuggestion.Suggestions(
                Arrays.asList(home("home-1", "Chalet"), home("home-2", "Flat")), "home-2");

        // Lower case and surrounding spaces still match "Chalet", so the name is refused: getName
        // is null and the last error is the already-used message.
        field.setText(" chalet ");
        assertNull(field.getName());
        assertEquals(context.getString(R.string.KIT__COM_NAME_ALREADY_USED), errors.get(errors.size() - 1));

        // Cleared so the final isEmpty check covers only the two names expected to pass.
        errors.clear();
        field.setText("Flat ");
        assertEquals("Flat", field.getName());
        // A longer name that starts with the home's own title is a different name and passes
        // unchanged.
        field.setText("Flat by the sea");
        assertEquals("Flat by the sea", field.getName());
        assertTrue(errors.isEmpty());
    }

    /** Edit room: names are checked against the other rooms of the home, and a slash is refused. */
    @Test
    public void roomNamesAreCheckedAgainstTheOtherRooms() {
        app.home.model2.Config empty = app.home.model2.Config.builder().build();
        HomeData home = new HomeDataValue("home-1", "Chalet", null, "", null,
                ImmutableList.of(new Holder.Builder().setId("r1").setName("Kitchen").build(),
                        new Holder.Builder().setId("r2").setName("Bedroom").build()),
                null, null, null, null, null, null, empty, empty, null, null);
        HomeKitNameEditText field = nameField();
        // "r2" is Bedroom, the room being edited, so "Kitchen" is taken but "Bedroom" is its own
        // name.
        field.validationParams = new HomeNameSuggestion.SuggestionCallback(home, "r2");

        field.setText("KITCHEN");
        assertNull(field.getName());
        assertEquals(context.getString(R.string.KIT__COM_NAME_ALREADY_USED), errors.get(errors.size() - 1));
        // The slash is refused with the invalid-character message even though the name matches no
        // other room.
        field.setText("Bed/room");
        assertNull(field.getName());
        assertEquals(context.getString(R.string.KIT__HK_NAME_INVALID_CHAR_ERR_REASON), errors.get(errors.size() - 1));
        // The edited room's own name passes, as the home's own title does in the test above.
        field.setText("Bedroom");
        assertEquals("Bedroom", field.getName());
    }
}
