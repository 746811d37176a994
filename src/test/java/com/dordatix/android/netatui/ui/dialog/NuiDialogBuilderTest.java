/*
 * Checks the toolkit's single-choice list dialog under Robolectric. Each test builds a
 * NuiDialogBuilder on a set-up AppCompatActivity and shows three items with index 1 preselected.
 * It drains the main looper, then walks the dialog window's view tree with rows() to collect the
 * SingleChoiceItemView rows in layout order. One test taps the third row and checks that the
 * listener receives 2. The other collects the rows again after the tap and checks that only that
 * row is checked.
 */
package com.dordatix.android.netatui.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/**
 * The toolkit's list dialog (the widget configuration's station / module / interval pickers): the
 * given item starts checked, and a tapped row reports its own index to the items listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule of the toolkit's dialog
public class NuiDialogBuilderTest {

    /**
     * Depth-first search that adds a matching row and stops there, so views nested inside a row
     * are never visited; rows come out in child order, which is what lets rows.get(i) stand for
     * item i.
     */
    private static void rows(View view, List<SingleChoiceItemView> out) {
        if (view instanceof SingleChoiceItemView) out.add((SingleChoiceItemView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aTappedRowReportsItsIndex() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        NuiDialogBuilder builder = new NuiDialogBuilder(activity);
        builder.setItems(new CharSequence[] {"Garden", "Roof", "Attic"}, 1, (DialogInterface d, int which) -> picked.add(which));
        AlertDialog dialog = (AlertDialog) builder.show();
        // Runs the tasks that show() left on the paused main looper, so the tree searched below is
        // the settled one.
        shadowOf(Looper.getMainLooper()).idle();

        List<SingleChoiceItemView> rows = new ArrayList<>();
        // The rows live in the dialog's own window, so the search starts from its decor view
        // rather than from the activity's content.
        rows(dialog.getWindow().getDecorView(), rows);
        assertEquals(3, rows.size());
        // With checked index 1, the middle row is the only one expected to start checked.
        assertFalse(rows.get(0).radioButton.isChecked());
        assertTrue(rows.get(1).radioButton.isChecked());

        // A click on row 2 ("Attic") must reach the listener as which == 2, so the list holds
        // exactly that one value.
        rows.get(2).performClick();
        assertEquals(List.of(2), picked);
    }

    @Test
    public void aTappedRowStaysChecked() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NuiDialogBuilder builder = new NuiDialogBuilder(activity);
        builder.setItems(new CharSequence[] {"Garden", "Roof", "Attic"}, 1, (DialogInterface d, int which) -> { });
        AlertDialog dialog = (AlertDialog) builder.show();
        shadowOf(Looper.getMainLooper()).idle();

        List<SingleChoiceItemView> rows = new ArrayList<>();
        rows(dialog.getWindow().getDecorView(), rows);
        rows.get(2).performClick();
        // Lets tasks the click posted, including delayed ones up to 100 ms, run before the rows
        // are read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        rows.clear();
        // The rows are collected afresh rather than reusing the earlier list, so the check reads
        // whichever row views the dialog holds after the click.
        rows(dialog.getWindow().getDecorView(), rows);
        List<CharSequence> checked = new ArrayList<>();
        for (SingleChoiceItemView row : rows) {
            // Expecting exactly ["Attic"] proves both that the tapped row is checked and that the
            // preselected row was unchecked.
            if (row.radioButton.isChecked()) checked.add(row.label);
        }
        assertEquals(List.of("Attic"), checked);
    }
}
